package app.ui.callbacks

import android.view.View

/** Sets the view's margins (start, top, end, bottom); zeros take away the space around it. */
fun disableLayoutSpace(view: View, start: Int, top: Int, end: Int, bottom: Int) {
    view.setMargins(start, top, end, bottom)
}
