/*
 * Listens for keys on a view and checks them against key matchers held by the host dialog. With
 * type 0, a match on smallSpans opens the key-check dialog. Any other type sets
 * TvHomeConfig.isOpenP when largeSpans matches. A matched key is consumed.
 */
package about

import android.view.KeyEvent
import android.view.View
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import app.logs.LogUploader

class KeyDialogListener(private val host: AboutDialog, private val type: Int) :
    View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        when (type) {
            0 -> {
                // Only key-up events count, and keyCode 4 (KEYCODE_BACK) is skipped so Back keeps
                // its normal handling.
                if (event.action == KeyEvent.ACTION_UP && keyCode != 4) {
                    if (host.smallSpans.matches(keyCode)) {
                        val fm = host.childFragmentManager
                        // A dialog already attached under this tag is reused before a new one is
                        // created, and the isAdded check stops it from being shown twice.
                        val d = fm.findFragmentByTag("DialogKeyCheck") as? KeyCheckDialog
                            ?: run {
                                LogUploader.logInfo("AndroidAutoSize", "NO CACHE")
                                KeyCheckDialog()
                            }
                        if (!d.isAdded) d.show(fm, "DialogKeyCheck")
                        return true
                    }

                }
            }

            else -> {
                if (event.action == KeyEvent.ACTION_UP && keyCode != 4) {
                    if (host.largeSpans.matches(keyCode)) {
                        TvHomeConfig.isOpenP = true
                        return true
                    }
                }
            }
        }
        // Keys that don't match return false so the view handles them as usual.
        return false
    }
}
