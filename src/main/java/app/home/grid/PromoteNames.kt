package app.home.grid

import android.view.View
import androidx.leanback.widget.Presenter
import app.databinding.ItemPromoteBinding

/** A promote card of the grid (MultiTypeAdapter kind 5). */
class PromoteViewHolder(val binding: ItemPromoteBinding) : Presenter.ViewHolder(binding.root)

/** The promote grid's adapter. */
typealias PromoteGridAdapter = app.home.promote.PromoteGridAdapter

/** Keeps a promote card's item view as tall as the card's container once it is laid out. */
class PromoteLayoutListener(val holder: PromoteViewHolder, val binding: ItemPromoteBinding, val adapter: PromoteGridAdapter) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val height = bottom - top
        val params = holder.view.layoutParams ?: return
        if (height > 0 && params.height != height) {
            params.height = height
            holder.view.layoutParams = params
        }
    }
}
