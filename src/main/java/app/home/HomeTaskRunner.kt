/*
 * Acts as a no-argument task whose kind, fixed at construction, selects one of ten actions on
 * receiver and value. Kind 0 checks whether a scheduled reboot is due and shows a dialog offering
 * it. Kinds 1 to 3 and 5 to 8 store value on a screen, and kind 4 builds an ActionHandler for a
 * group dialog. Any other kind passes value, as a string list, with receiver as a Context to
 * f_2.i.
 */
package app.home

import android.content.SharedPreferences
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import ansh0.ehgo4.ex1k8.data.model.RestartInfo
import ansh0.ehgo4.ex1k8.screensaver.ActivityScreensaverStatic
import ansh0.ehgo4.ex1k8.ui.home.AppInfo
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo
import ansh0.ehgo4.ex1k8.ui.home.SubPromoteInfo
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment
import ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush.RemotePushHandler
import app.appmanager.helpers.AppGroupDialogFragment
import app.maintenance.AppStartup
import app.maintenance.overlayWindowType
import app.wifi.settings.ActionHandler
import app.home.focus.HomePromoteFragment
import app.home.focus.HomePromoteFragment2
import app.home.focus.HomeNormalClockContentFragment
import android.content.Context as ListTarget
import java.util.ArrayList
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * receiver and value are untyped; each kind casts them to its own types, so a mismatched pair
 * throws ClassCastException.
 */
class HomeTaskRunner(
    val kind: Int,
    val receiver: Any?,
    val value: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Current time, shifted by ForeverConfig.diffTime once AppStartup.startupInfo
                // exists. It serves as now for every comparison below.
                val backInTime = if (AppStartup.startupInfo != null) {
                    System.currentTimeMillis() + ForeverConfig.diffTime
                } else {
                    System.currentTimeMillis()
                }
                val target = receiver as HomeActivity
                val prefs = target.pagerHelper.value as SharedPreferences
                // -1 marks a missing RebootTime, so any stored value takes precedence over the
                // RestartInfo time.
                val persisted = prefs.getLong("RebootTime", -1L).let { if (it == -1L) null else it }
                // Without a stored time, the RestartInfo time is used, moved one day ahead if it
                // is not after now. Example: a restart time 10 minutes ago becomes the same time
                // tomorrow.
                val expected = persisted ?: run {
                    val cal = Calendar.getInstance()
                    val updated = value as RestartInfo
                    cal.setTimeInMillis(updated.restartTimeMillis)
                    if (updated.restartTimeMillis <= backInTime) {
                        cal.add(Calendar.DAY_OF_MONTH, 1)
                    }
                    cal.getTimeInMillis()
                }
                // Offer the reboot during the 30 minutes after the scheduled time.
                if (backInTime > expected && backInTime <= expected + 1800000L && TvHomeConfig.isSupportReboot) {
                    // Reached only when now is later than expected by at most 1800000 ms, for
                    // example expected 03:00 and now 03:20, and reboot is supported.
                    val top = MainApplication.currentActivity
                    if (top is ActivityScreensaverStatic) {
                        top.finish()
                    }
                    // The same ObjectRef goes to both handlers passed to the dialog builder, so
                    // they share one reference.
                    val ticket = Ref.ObjectRef<Any?>()
                    val dialog = com.bumptech.glide.e_2.e(
                        target, 0,
                        RemotePushHandler(2, ticket),
                        target.getApplicationContext().overlayWindowType(),
                        ActionHandler(2, target, ticket), 15
                    )
                    dialog.show()
                }
                Unit
            }
            1 -> {
                // Kinds 1 to 3 and 5 to 8 only assign value, which may be null, to a field of
                // receiver and return Unit.
                val info = value as AppInfo?
                val frag = receiver as AppGridController
                frag.pendingInfo = info
                Unit
            }
            2 -> {
                val info = value as PromoteInfo?
                val fragment = receiver as app.home2.HomeFragment
                fragment.promoteInfo = info
                Unit
            }
            3 -> {
                val info = value as SubPromoteInfo?
                val fragment = receiver as AppManagerFragment
                fragment.promoteInfo = info
                Unit
            }
            4 -> {
                val action = value as () -> Any?
                val dialog = receiver as AppGroupDialogFragment
                // Kind 4 runs nothing now; it returns a new ActionHandler built from the dialog
                // and the action.
                ActionHandler(4, dialog, action)
            }
            5 -> {
                val info = value as PromoteInfo?
                val fragment = receiver as HomePromoteFragment2
                fragment.promoteInfo = info
                Unit
            }
            6 -> {
                val info = value as PromoteInfo?
                val fragment = receiver as HomeNormalClockContentFragment
                fragment.promoteInfo = info
                Unit
            }
            7 -> {
                val info = value as PromoteInfo?
                val fragment = receiver as HomePromoteFragment
                fragment.promoteInfo = info
                Unit
            }
            8 -> {
                val info = value as PromoteInfo?
                val fragment = receiver as app.home3.HomeFragment
                fragment.promoteInfo = info
                Unit
            }
            else -> {
                // Any kind above 8 or below 0 lands here and returns the result of the call below.
                val snapshot = value as ArrayList<String>
                com.bumptech.glide.f_2.i(receiver as ListTarget, snapshot)
            }
        }
    }
}

/**
 * File-private accessor that lets kind 0 read getRestartTimeMillis with property syntax.
 */
private val RestartInfo.restartTimeMillis: Long get() = getRestartTimeMillis()
