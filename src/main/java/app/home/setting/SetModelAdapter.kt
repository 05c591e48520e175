package app.home.setting

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import app.util2.OnItemClickListener

/** The theme list's adapter: theme rows (MultiTypeAdapter kind 0), the current theme's row at selectedPosition. */
class SetModelAdapter : ItemBridgeAdapter() {
    private val items = ArrayObjectAdapter(MultiTypeAdapter(this, 0))
    var selectedPosition = -1
    private var clickListener: OnItemClickListener? = null

    init {
        setAdapter(items)
    }

    fun getPosition(item: Any?) = items.indexOf(item)

    fun setData(list: List<*>) {
        items.clear()
        items.addAll(0, list)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        clickListener = listener
    }

    override fun onBind(viewHolder: ViewHolder) {
        super.onBind(viewHolder)
        viewHolder.itemView.setOnClickListener { view ->
            clickListener?.onItemClick(view, viewHolder.viewHolder, viewHolder.item, viewHolder.bindingAdapterPosition)
        }
    }
}
