package app.appmanager.helpers

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment

/** MENU pressed again while the operation dialog is open closes it, as BACK does. */
class DialogKeyListener(private val dialog: DialogFragment) : DialogInterface.OnKeyListener {
    /** The version dialog's form; kind 2 closes it on MENU like the operation dialog. */
    constructor(dialog: DialogFragment, kind: Int) : this(dialog)

    override fun onKey(d: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_MENU && event.action == KeyEvent.ACTION_DOWN) {
            dialog.dismissAllowingStateLoss()
            return true
        }
        return false
    }
}
