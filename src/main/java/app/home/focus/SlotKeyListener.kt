package app.home.focus

import android.view.KeyEvent
import android.view.View
import okio.u_2

typealias HomeKeyListener = SlotKeyListener
typealias PromoteKeyListener = SlotKeyListener
typealias AppRowHolder = SlotKeyListener
typealias AppCardHolder = SlotKeyListener

/**
 * D-pad on a promote slot of [fragment] ([index] is the slot): a press with no view to take focus
 * that way shakes the slot (sideways for left/right, vertically for up/down) and is consumed, as
 * the grids' border listeners do; any other key keeps default handling.
 */
class SlotKeyListener(val fragment: Any? = null, val index: Int = -1) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return false
        val direction = when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
            KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
            KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
            else -> return false
        }
        if (view.focusSearch(direction) != null) return false
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) u_2.shakeSideways(view) else u_2.shakeUpDown(view)
        return true
    }
}
