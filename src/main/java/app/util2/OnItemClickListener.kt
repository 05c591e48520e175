package app.util2

import android.view.View
import androidx.leanback.widget.Presenter

/** Told when an item of a grid is clicked. */
interface OnItemClickListener {
    fun onItemClick(container: View, holder: Presenter.ViewHolder?, item: Any?, position: Int)
}
