package app.home.promote

import android.view.View
import androidx.leanback.widget.Presenter

/** Keeps a promote card's item view as tall as the card's container once it is laid out (as app.home.grid.PromoteLayoutListener). */
class AppCardHolder(val holder: Presenter.ViewHolder, val adapter: PromoteGridAdapter) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val height = bottom - top
        val params = holder.view.layoutParams ?: return
        if (height > 0 && params.height != height) {
            params.height = height
            holder.view.layoutParams = params
        }
    }
}
