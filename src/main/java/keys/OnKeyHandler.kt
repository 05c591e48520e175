package keys

import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.Presenter

/** Told of a key event on an item of a grid; true consumes it. */
interface OnKeyHandler {
    fun handleKey(container: View, holder: Presenter.ViewHolder?, item: Any?, keyEvent: KeyEvent, keyCode: Int, position: Int): Boolean
}
