package app.presenter

import androidx.leanback.widget.Presenter

/** A leanback presenter whose rows need nothing on unbind. */
abstract class BasePresenter : Presenter() {
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
