package app.loading

import android.view.View

/** The network-diagnosis dialog's buttons; code 1 (Exit) closes the dialog even after the host saved its state. */
class LoadingDialogClickListener(private val dialog: LoadingDialog, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (code == 1) dialog.dismissAllowingStateLoss()
    }
}
