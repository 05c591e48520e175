/*
 * Turns a click into one of four actions chosen by the fixed action code. Codes 0 and 1 ask the
 * activity for content dialog type "1" or "2". Code 2 records the agreement as completed, lets the
 * activity exit and finishes it. Any other code shows an AgreementNotDialog, reusing an instance
 * already registered under that tag.
 */
package app.agreement

import android.view.View
import androidx.fragment.app.DialogFragment
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import ansh0.ehgo4.ex1k8.ui.home.agreement.AgreementActivity
import app.logs.LogUploader

class AgreementClickListener(
    private val activity: AgreementActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.showContentDialog("1")
            }

            1 -> {
                activity.showContentDialog("2")
            }

            2 -> {
                TvHomeConfig.isCompletedAgreement = true
                activity.canExit = true
                activity.finish()
            }

            else -> {
                val baseDialogFragment: DialogFragment
                val fragmentManager = activity.supportFragmentManager
                // Looking up the tag first keeps repeated clicks from stacking a new dialog each
                // time.
                val fragment = fragmentManager.findFragmentByTag("AgreementNotDialog")
                if (fragment is AgreementNotDialog) {
                    baseDialogFragment = fragment
                } else {
                    LogUploader.logError("AndroidAutoSize", "NO CACHE")
                    baseDialogFragment = AgreementNotDialog()
                }

                // A reused instance may still be showing, and adding the same fragment twice is
                // rejected by the FragmentManager.
                if (!baseDialogFragment.isAdded) {
                    baseDialogFragment.show(fragmentManager, "AgreementNotDialog")
                }
            }
        }
    }
}
