/*
 * Decides on each broadcast whether to start BootLauncher on the main thread. That happens only
 * before the application is marked initialized, only when the home checks call for a move, and
 * only within 20 seconds of the first recorded broadcast. A boot-completed broadcast also
 * prefetches apps first and sets MainApplication's initialized flag last.
 */
package ansh0.ehgo4.ex1k8.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.Log
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import app.system.BootLauncher
import app.core.AppHelper
import app.launch.intent.LaunchHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            // Only the first broadcast after process start records the uptime, and the 20-second
            // launch window below is measured from it.
            if (MainApplication.startTimestamp == 0L) {
                MainApplication.startTimestamp = SystemClock.uptimeMillis()
            }
            // Returning here leaves the method from inside the try, so the initialized flag at the
            // end is not set.
            if (context == null) {
                return
            }
            if (intent == null) {
                return
            }
            if (Intent.ACTION_BOOT_COMPLETED == intent.action) {
                // fetch it first.
                GlobalRepository.fetchApps()
            }
            if (!MainApplication.isInitialized) {
                val homeRunning = LaunchHelper.isHomeRunning(context)
                var needMove = !homeRunning
                // the home state is checked a second time before deciding
                if (!homeRunning && LaunchHelper.isHomeRunning(context)) {
                    if (MainApplication.currentKey.isEmpty()) {
                        val bootIn = TvHomeConfig.bootIn
                        val isBootInHome = try {
                            bootIn == LaunchHelper.defaultHomePackage(context)
                        } catch (th: Throwable) {
                            false
                        }
                        if (isBootInHome) {
                            needMove = false
                        }
                    } else {
                        needMove = false
                    }
                }
                // Example: a start recorded at 5000 ms uptime and a check at 22000 ms give 17000,
                // inside the window; at 26000 ms the difference is 21000 and nothing launches.
                if (needMove
                    && SystemClock.uptimeMillis() - MainApplication.startTimestamp < 20 * 1000L) {
                    AppHelper.getAppScope().launch(Dispatchers.Main) { BootLauncher(context).run() }
                }
            }
        } catch (th: Throwable) {
            Log.i("BootReceiver", "boot receiver logic error. $th", null)
        }
        // Runs even when the logic above threw, so a failed boot-completed pass still blocks later
        // launch checks.
        if (Intent.ACTION_BOOT_COMPLETED == intent?.action) {
            MainApplication.isInitialized = true
        }
    }

    companion object {
        const val zeroValue = 0
    }
}
