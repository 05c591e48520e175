/*
 * Runs one background job picked by the integer given at construction: syncing time, scheduling a
 * sync, checking connectivity, refreshing the screensaver, or, for any other value, trying to show
 * the screensaver. The connectivity job reads and updates shared state in MainApplication,
 * comparing against networkState and throttling repeat posts with lastNetworkPostTime.
 */
package ansh0.ehgo4.ex1k8.data.kv

import app.core.AppHelper
import app.launch.intent.LaunchHelper
import app.screensaver.ScreensaverManager

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock
import android.util.Log

import androidx.fragment.app.FragmentActivity

import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.screensaver.ActivityScreensaverStatic

class BackgroundTask(val type: Int): Runnable {

    /**
     * Only 0 to 3 are named; any other type, such as 4 or -1, falls to the else branch and runs
     * maybeShow.
     */
    private companion object {
        const val TASK_SYNC_TIME: Int = 0
        const val TASK_SCHEDULE_SYNC: Int = 1
        const val TASK_NETWORK_STATE: Int = 2
        const val TASK_REFRESH_SCREENSAVER: Int = 3
    }

    override fun run() {
        when (type) {
            TASK_SYNC_TIME -> ForeverConfig.syncTime()
            TASK_SCHEDULE_SYNC -> ForeverConfig.scheduleSync()
            TASK_NETWORK_STATE -> {
                var connected = false
                Log.i("NetworkReceiver", "handle change", null)
                val systemService = AppHelper.getInstance().applicationContext.getSystemService("connectivity")
                // If the service is not a ConnectivityManager, connected stays false and the
                // network is reported as down.
                if (systemService is ConnectivityManager) {
                    val activeNetworkInfo = systemService.activeNetworkInfo
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        connected = true
                    }
                }
                val networkState = MainApplication.networkState
                // Post when the state changed or the last post is more than two seconds old
                if (networkState.value != connected
                    || SystemClock.uptimeMillis() - MainApplication.lastNetworkPostTime > 2000L) {
                    // Stamped before posting, so the two-second window counts from this post.
                    // Example: with an unchanged state and a last post at uptime 10,000 ms, a run
                    // at 11,500 ms is skipped, while one at 12,500 ms posts again.
                    MainApplication.lastNetworkPostTime = SystemClock.uptimeMillis()
                    Log.i("NetworkReceiver", "post\uff1a$connected", null)
                    networkState.value = connected
                }
            }
            TASK_REFRESH_SCREENSAVER -> ScreensaverManager.refreshIfStale()
            else -> maybeShow()
        }
    }

    /**
     * Shows nothing if the screensaver or an Aircast activity is in front, or if nothing is in
     * front and this app is not the default home. An exception from the home lookup also skips
     * showing.
     */
    private fun maybeShow() {
        val currentActivity: Activity? = MainApplication.currentActivity
        if (currentActivity is ActivityScreensaverStatic) return
        if (AppHelper.isAircastActivity(MainApplication.currentActivity)) return
        val context: Context = AppHelper.getInstance()
        try {
            // No activity in front and this app is not the default home: skip
            if (MainApplication.currentActivity == null
                && context.packageName != LaunchHelper.getDefaultHomePackage(context)) {
                return
            }
        } catch (t: Throwable) {
            return
        }
        val activity = MainApplication.currentActivity
        // A plain Activity in front is ignored.
        if (activity is FragmentActivity) {
            ScreensaverManager.showScreensaver(activity, false)
        }
    }
}
