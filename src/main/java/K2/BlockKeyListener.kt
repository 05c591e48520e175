package K2

import android.view.KeyEvent
import android.view.View

/**
 * Keeps focus on the agreement screen's two links: UP is swallowed on both, LEFT on the user
 * agreement link (index 0) and RIGHT on the privacy link (index 1).
 */
class BlockKeyListener(private val index: Int) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean = when (keyCode) {
        KeyEvent.KEYCODE_DPAD_UP -> true
        KeyEvent.KEYCODE_DPAD_LEFT -> index == 0
        KeyEvent.KEYCODE_DPAD_RIGHT -> index == 1
        else -> false
    }
}
