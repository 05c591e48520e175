package com.tv.libflow.widget

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView

/** What the selected-tracking grids share: the selected child, its highlight and the border keys. */
internal interface SelectedGrid {
    var selectedView: View?
    var isLocked: Boolean
    val clearSelectedOnLeave: Boolean
    val borderListener: OnBackKeyListener?
}

/** Keeps the selected child marked selected (unless locked); the old one loses the mark. */
internal class SelectionListener(private val grid: SelectedGrid) : OnChildViewHolderSelectedListener() {
    override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
        grid.selectedView?.isSelected = false
        grid.selectedView = child?.itemView
        if (!grid.isLocked) {
            grid.selectedView?.isSelected = true
        }
    }
}

/**
 * Focus leaving the grid by a direction key goes to the border listener first (0 left, 1 up,
 * 2 right, 3 down); true keeps focus on the current child.
 */
internal fun <T> T.borderFocusSearch(focused: View?, direction: Int, next: View?): View? where T : BaseGridView, T : SelectedGrid {
    if (focused == null || (next != null && next !== focused && isInside(next))) {
        return next
    }
    val code = when (direction) {
        View.FOCUS_LEFT -> 0
        View.FOCUS_UP -> 1
        View.FOCUS_RIGHT -> 2
        View.FOCUS_DOWN -> 3
        else -> return next
    }
    if (borderListener?.onDirectionKey(code, focused) == true) {
        return focused
    }
    if (clearSelectedOnLeave && next != null && next !== focused) {
        selectedView?.isSelected = false
    }
    return next
}

private fun ViewGroup.isInside(view: View): Boolean {
    var parent = view.parent
    while (parent != null) {
        if (parent === this) return true
        parent = parent.parent
    }
    return false
}
