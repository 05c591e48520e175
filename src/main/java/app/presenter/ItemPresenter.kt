package app.presenter

import androidx.leanback.widget.Presenter

/** Presenter base of the grid adapters: subclasses create and bind; unbinding does nothing. */
abstract class ItemPresenter : Presenter() {
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}

typealias BasePresenter = ItemPresenter
