package app.appmanager.helpers

import androidx.recyclerview.widget.RecyclerView

/**
 * Posted after a move in move mode (direction 0 up, 1 down, 2 left, 3 right): the moved tile
 * keeps the focus at its new place.
 */
class HolderFocusRunnable(private val holder: RecyclerView.ViewHolder, private val direction: Int) : Runnable {
    override fun run() {
        holder.itemView.requestFocus()
    }
}
