/*
 * Supplies the presenter for the uploaded screensaver pictures: each one is shown as a
 * fixed-height, focusable, center-cropped image tile, and Glide loads the picture file into it.
 */
package app.ui.home

import android.view.ViewGroup
import android.widget.ImageView
import androidx.leanback.widget.Presenter
import app.adapter.AppListAdapter
import app.presenter.ItemPresenter
import app.screensaver.files.SaverFile
import com.bumptech.glide.Glide

/** The upload dialog's grid of uploaded screensaver pictures (items: SaverFile). */
class AppRowHolder : AppListAdapter() {
    override fun createPresenter(): ItemPresenter = object : ItemPresenter() {
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
            val image = ImageView(parent.context)
            // Converts 120 dp to pixels and rounds to the nearest pixel: at density 1.5, 120 * 1.5
            // + 0.5 = 180.5, which truncates to 180 px.
            val height = (parent.resources.displayMetrics.density * 120 + 0.5f).toInt()
            image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.isFocusable = true
            return ViewHolder(image)
        }

        override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
            val image = viewHolder.view as ImageView
            // An item that is not a SaverFile leaves the recycled view showing whatever image it
            // showed last.
            if (item is SaverFile) Glide.with(image).load(item.file).into(image)
        }
    }
}
