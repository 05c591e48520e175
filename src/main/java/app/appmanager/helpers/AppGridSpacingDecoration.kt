/*
 * Spreads the fragment's horizontal spacing evenly across grid columns and adds vertical spacing
 * above every row after the first.
 */
package app.appmanager.helpers

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment

class AppGridSpacingDecoration(private val appManagerFragment: AppManagerFragment) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val columns = AppManagerFragment.columnCount
        val position = parent.getChildAdapterPosition(view)
        val column = position % columns
        val fragment = appManagerFragment
        val horizontal = fragment.horizontalSpacing

        // Example with 3 columns and spacing 30: column 0 gets left 0 and right 20, column 1 gets
        // left 10 and right 10, and column 2 gets left 20 and right 0, so each gap between items
        // totals 30.
        outRect.left = (horizontal * column) / columns
        outRect.right = horizontal - ((column + 1) * horizontal) / columns

        // Positions below the column count form the first row and get no top offset.
        if (position >= columns) {
            outRect.top = fragment.verticalSpacing
        }
    }
}
