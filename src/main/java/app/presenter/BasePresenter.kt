package app.presenter

import androidx.leanback.widget.Presenter

/** A leanback presenter whose rows need nothing on unbind. */
abstract class BasePresenter : ItemPresenter() {
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
