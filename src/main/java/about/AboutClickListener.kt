package about

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.home.toast.UpdateChecker
import app.wifi.settings.ActionHandler
import kotlinx.coroutines.launch

/**
 * The About dialog's buttons: 0 user agreement, 1 privacy agreement, 2 check for a launcher
 * update (the update dialog when newer, else the "already latest" toast).
 */
class AboutClickListener(private val dialog: AboutDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> dialog.showAgreement("1")
            1 -> dialog.showAgreement("2")
            else -> dialog.lifecycleScope.launch {
                (dialog.lazyHelper.value as UpdateChecker).checkForUpdate(true, ActionHandler(8, this, dialog))
            }
        }
    }
}
