package app.ui.listener

import android.view.View
import androidx.leanback.widget.Presenter

/** Click on an item of a leanback row or grid: the item view, its presenter holder, the item and its position. */
interface OnItemClickListener {
    fun onItemClick(container: View, holder: Presenter.ViewHolder?, item: Any?, position: Int)
}
