package app.home

import android.view.View
import androidx.leanback.widget.Presenter

/** The item click [ItemEventHandler] kind 0 runs once the row has taken focus. */
class DelayedItemClick(
    private val controller: AppGridController,
    private val index: Int,
    private val item: Any,
    private val container: View,
    private val viewHolder: Presenter.ViewHolder
) : Runnable {
    override fun run() {
        controller.handleItemClick(index, item, container, viewHolder is AppRowHolder)
    }
}
