package app.keyevent

import android.content.Context
import android.view.KeyEvent
import android.view.View

/** The default key handling GlobalKeyHandler falls back to: the key goes on to the view. */
class KeyEventAction(
    private val event: KeyEvent,
    private val context: Context,
    private val view: View?,
    private val kind: Int,
) : () -> Boolean {
    override fun invoke(): Boolean = view?.dispatchKeyEvent(event) == true
}
