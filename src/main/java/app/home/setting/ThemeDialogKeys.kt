package app.home.setting

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * ThemeDialogFragment's key listener: while the new theme is applied the dialog takes every key,
 * so BACK does not close it before the posted dismiss (ActionRunner 1) runs.
 */
class PromoteViewHolder : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean = true
}
