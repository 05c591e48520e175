package gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LayoutCbPictureBinding
import app.picture.PictureViewHolder
import app.util2.OnItemClickListener

/**
 * The option row of the picture viewer's settings: one check box per option, the one at
 * selectedIndex checked; holder is the checked row.
 */
class OptionAdapter : RecyclerView.Adapter<OptionAdapter.OptionHolder>() {

    class OptionHolder(val pictureHolder: PictureViewHolder) : RecyclerView.ViewHolder(pictureHolder.view)

    var selectedIndex: Int = 0
    var holder: PictureViewHolder? = null
    private val data = ArrayList<String>()
    private var clickListener: OnItemClickListener? = null

    fun setData(items: List<String>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        clickListener = listener
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder =
        OptionHolder(PictureViewHolder(LayoutCbPictureBinding.inflate(LayoutInflater.from(parent.context), parent, false)))

    override fun onBindViewHolder(viewHolder: OptionHolder, position: Int) {
        val item = data[position]
        val pictureHolder = viewHolder.pictureHolder
        pictureHolder.binding.checkBox.text = item
        pictureHolder.binding.checkBox.isChecked = position == selectedIndex
        if (position == selectedIndex) {
            holder = pictureHolder
        }
        pictureHolder.view.setOnClickListener {
            clickListener?.onItemClick(it, pictureHolder, item, viewHolder.bindingAdapterPosition)
        }
    }
}
