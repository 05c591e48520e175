/*
 * Click handler that stops a countdown timer and closes its dialog.
 */
package app.home

import android.app.Dialog
import android.os.CountDownTimer
import android.view.View
import kotlin.jvm.internal.Ref.ObjectRef

class DialogDismissClickListener(
    private val timerRef: ObjectRef<CountDownTimer>,
    private val dialog: Dialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The timer is read from the shared reference at click time, so it must be set
                // before any click.
                timerRef.element.cancel()
                dialog.dismiss()
            }

            else -> {
                timerRef.element.cancel()
                dialog.dismiss()
            }
        }
    }
}
