package app.apps

import androidx.leanback.widget.BaseGridView

/** Gives focus back to the grid's selected row once it is laid out. */
internal fun BaseGridView.runRestoringSelectedView() {
    findViewHolderForAdapterPosition(selectedPosition)?.itemView?.requestFocus()
}
