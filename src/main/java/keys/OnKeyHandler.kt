package keys

import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.Presenter

/** Hears a key on an item of a grid; true when the key was handled. */
interface OnKeyHandler {
    fun handleKey(container: View, holder: Presenter.ViewHolder, item: Any?, keyEvent: KeyEvent, keyCode: Int, position: Int): Boolean
}
