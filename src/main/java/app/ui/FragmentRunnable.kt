package app.ui

import app.ui.actions.SpeedGridFragment

/** Posted after a page's grid took focus: kind 3 gives focus to the speed page's selected row. */
class FragmentRunnable(private val kind: Int, private val fragment: Any) : Runnable {
    override fun run() {
        val grid = (fragment as SpeedGridFragment).binding.gridView
        grid.layoutManager?.findViewByPosition(grid.selectedPosition)?.requestFocus()
    }
}
