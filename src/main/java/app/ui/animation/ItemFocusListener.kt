package app.ui.animation

import android.view.View
import androidx.leanback.widget.Presenter

/**
 * Told when an item of a grid gains or loses focus.
 */
interface ItemFocusListener {
    fun onTransitionState(container: View, viewHolder: Presenter.ViewHolder?, item: Any?, selected: Boolean, position: Int)
}
