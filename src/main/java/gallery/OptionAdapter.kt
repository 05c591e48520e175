package gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.AppListAdapter
import app.databinding.LayoutCbPictureBinding
import app.picture.PictureViewHolder
import app.presenter.ItemPresenter

/**
 * The option row of the picture viewer's settings: one check box per option, the one at
 * selectedIndex checked; holder is the checked row.
 */
class OptionAdapter : AppListAdapter() {

    var selectedIndex: Int = 0
    var holder: PictureViewHolder? = null

    override fun createPresenter(): ItemPresenter = object : ItemPresenter() {
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
            PictureViewHolder(LayoutCbPictureBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
            val pictureHolder = viewHolder as PictureViewHolder
            pictureHolder.binding.checkBox.text = item as String?
            pictureHolder.binding.checkBox.isChecked = getPosition(item) == selectedIndex
            if (getPosition(item) == selectedIndex) {
                holder = pictureHolder
            }
        }
    }
}
