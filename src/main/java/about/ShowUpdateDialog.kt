/*
 * Shows the update dialog when the given update info reports an available update, and otherwise
 * shows a toast saying the app is already up to date.
 */
package about

import android.widget.Toast
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.update.model.LauncherUpdateInfo
import app.core.AppHelper
import app.home.toast.UpdateChecker
import app.logs.LogUploader
import app.update.dialog.UpdateDialogFragment
import kotlinx.coroutines.CoroutineScope
import app.util.ToastUtils

internal class ShowUpdateDialog(
    val scope: CoroutineScope,
    val info: LauncherUpdateInfo?,
    val host: AboutDialog
) {
    suspend operator fun invoke() {
        // A null info also leads to the up-to-date toast.
        if (info != null && info.haveUpdate()) {
            val fm = host.childFragmentManager
            // A dialog fragment already registered under this tag is reused; otherwise a new one
            // is built from the info and the host's update checker.
            val d = fm.findFragmentByTag("UpdateDialog") as? UpdateDialogFragment
                ?: run {
                    LogUploader.logInfo("AndroidAutoSize", "NO CACHE")
                    UpdateDialogFragment(info, host.lazyHelper.value as UpdateChecker)
                }
            // The isAdded guard stops the same fragment from being shown twice.
            if (!d.isAdded) d.show(fm, "UpdateDialog")
        } else {
            ToastUtils.showToast(
                AppHelper.appContext(),
                R.string.app_upgrade_latest,
                Toast.LENGTH_SHORT
            )
        }
    }
}
