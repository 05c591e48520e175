package app.jalvatra

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import ansh0.ehgo4.ex1k8.appstore.bgdownload.JalvaTraRoot
import app.core.AppHelper
import app.logs.LogUploader
import app.startup.AppInstallUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class InstallSuccessBroadcaster(
    private val root: JalvaTraRoot
){
    suspend operator fun invoke() {
        if(!root.isLoading)return
        // The install state is polled every 1.5 s.
        delay(1500)
        while (true)  {
            val downloadPkgName = root.downloadInfo?.pkgName()
            val info = root.downloadInfo
            if ((!downloadPkgName.isNullOrBlank())
                && !AppInstallUtils.isAppInstalled(AppHelper.getInstance(), info!!.pkgName())) {
                // Past 120 s of uptime since startTime the blur view is hidden, but polling goes
                // on while isLoading holds.
                if (SystemClock.uptimeMillis() - root.startTime > 120000L) {
                    root.hideBlurView()
                }

                // The loop ends only when the install is seen or loading stops.
                if (root.isLoading) {
                    delay(1500L)
                    continue
                } else {
                    return
                }
            }

            val pkgName = info?.pkgName() ?: return

            LogUploader.logInfo("JalvaTraManager","sendBackInstallSuccess")
            // View updates must run on the main thread.
            withContext(Dispatchers.Main) {
                InstallingStateLambda(root)()
            }
            AppHelper.getInstance().sendBroadcast(
                Intent(
                    "BACK_INSTALL_SUCCESS",
                    Uri.fromParts("package", pkgName, null)
                ).putExtra("pkgname",pkgName)
            )
            return
        }
    }
}
