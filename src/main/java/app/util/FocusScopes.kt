package app.util

import android.view.View

/**
 * Moves focus for a key mapped to a direction: 0 up, 1 down, 2 left, 3 right; 4 (back) and
 * 5 (confirm) are not focus moves. Returns whether focus moved.
 */
class FocusScopes {
    fun moveFocus(direction: Int, view: View): Boolean {
        val focusDirection = when (direction) {
            0 -> View.FOCUS_UP
            1 -> View.FOCUS_DOWN
            2 -> View.FOCUS_LEFT
            3 -> View.FOCUS_RIGHT
            else -> return false
        }
        return view.focusSearch(focusDirection)?.requestFocus() == true
    }
}
