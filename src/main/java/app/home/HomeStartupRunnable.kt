/*
 * Posted startup task for the home activity. Kind 0 installs the settings callback and asks for
 * the overlay, default and exact-alarm permissions, with PermissionCheck kinds 0 and 1 as the
 * tests and kind 2 as the finishing action of the alarm request; any other kind loads the cached
 * image path into the blur view and marks a page switch as pending.
 */
package app.home

import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import app.databinding.HomeBaseBinding2
import ansh0.ehgo4.ex1k8.MainApplication
import app.maintenance.flag
import app.maintenance.settingsCallback
import app.permission.PermissionHelper
import app.startup.ProviderFunction0
import app.wifi.settings.UiActionLambda

class HomeStartupRunnable(private val kind: Int, private val activity: HomeActivity) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                settingsCallback = UiActionLambda(9, activity)
                PermissionHelper.requestPermission(
                    activity, "android.permission.SYSTEM_ALERT_WINDOW",
                    tryCheck = PermissionCheck(0, activity)
                )
                PermissionHelper.requestPermissions(
                    activity, PermissionHelper.defaultPermissions(),
                    onGranted = ProviderFunction0(7)
                )
                PermissionHelper.requestPermission(
                    activity, "android.permission.SCHEDULE_EXACT_ALARM",
                    tryCheck = PermissionCheck(1, activity),
                    finishedAction = PermissionCheck(2, activity)
                )
                // Records that permissions were requested only when flag is set.
                if (flag) {
                    TvHomeConfig.setPermissionRequested(true)
                }
            }
            else -> {
                // Any failure here is swallowed, and if setImagePath throws, pendingSwitch is left
                // unchanged.
                try {
                    (activity.binding as HomeBaseBinding2)
                        .blurView.setImagePath(MainApplication.cacheFlow.value)
                    activity.pendingSwitch = true
                } catch (e: Throwable) {
                }
            }
        }
    }
}
