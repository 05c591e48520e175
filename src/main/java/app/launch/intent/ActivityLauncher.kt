/*
 * Turns an integer action type into a UI action: starting an activity through
 * ToastUtils.startActivityByType with a prebuilt action object, showing a fragment dialog, opening
 * system settings, or scheduling an app restart. openByType is the central dispatcher, and
 * openByTypeWithSource and the type 1 branch lead into it or into startSettingsActivity. When
 * TvHomeConfig.themeLockPass is set, several branches launch ThemeLockActivity through a result
 * launcher on the current activity instead of the requested screen. Dialog branches reuse a
 * fragment already registered under a fixed tag, and they skip showing it when it is already
 * added.
 */
package app.launch.intent

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import ansh0.ehgo4.ex1k8.lock.ThemeLockActivity
import ansh0.ehgo4.ex1k8.set.MainSettingActivity
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity

import app.home.setting.ModelChangeDialog
import app.home.ActivityLauncher as StartActivityAction
import app.config.AppSelectDialog
import app.loading.LoadingDialog
import about.AboutDialog
import app.item.ActionRunner
import app.logs.LogUploader
import app.util.ToastUtils

object ActivityLauncher {
    /**
     * Lazily creates the shared Launcher with double-checked locking. The unlocked read avoids
     * locking once an instance exists, and the second read inside the lock stops two threads that
     * both saw null from each creating one.
     */
    fun getInstance(): Launcher {
        return Launcher.instance ?: synchronized(this) {
            Launcher.instance ?: Launcher().also { Launcher.instance = it }
        }
    }

    /**
     * Returns false only for types with no branch: 0, 15, 19, anything above 21 and negatives
     * other than -1. Every handled type returns true even when nothing could be shown, except -1,
     * whose result comes from SettingsLauncher.
     */
    @JvmStatic
    fun openByType(context: Context, type: Int, fragmentManager: FragmentManager?, str: String?): Boolean {
        when (type) {
            -1 -> return SettingsLauncher.openSystemSettings(context, true)
            // The result of startSettingsActivity is ignored, so type 1 reports true even when the
            // start failed.
            1 -> {
                startSettingsActivity(context, true)
                return true
            }
            2 -> {
                // Start failures are caught and logged, here and in the same pattern below, so an
                // exception from launching never reaches the caller and the branch still returns
                // true.
                try {
                    ToastUtils.startActivityByType(context, StartActivityAction(3, context))
                } catch (e: Throwable) {
                    Log.w("ContextExt", "startActivityByType", e)
                }
                return true
            }
            // Type 3 counts as handled but does nothing.
            3 -> return true
            4 -> {
                // str may already be null if openByTypeWithSource dropped it.
                SettingsLauncher.openNetworkSettings(context, false, false, str)
                return true
            }
            5 -> {
                try {
                    // TypedStartAction gets the original type plus a per-branch code: 5 uses 1, 6
                    // uses 2, 7 uses 3 and 21 uses 0.
                    ToastUtils.startActivityByType(context, TypedStartAction(context, type, 1))
                } catch (e: Throwable) {
                    Log.w("ContextExt", "startActivityByType", e)
                }
                return true
            }
            6 -> {
                // With a lock password set, the password screen replaces the target. If the
                // current activity is not a MainSettingActivity, nothing opens, yet true is still
                // returned.
                if (TvHomeConfig.themeLockPass.isNotEmpty()) {
                    (MainApplication.currentActivity as? MainSettingActivity)?.let {
                        // The outcome goes to the callback registered with checkPassLauncher, not
                        // back to this method.
                        it.checkPassLauncher.launch(Intent(it, ThemeLockActivity::class.java).apply {
                            putExtra("start_for_check_pass_key", true)
                        })
                    }
                    return true
                }
                try {
                    ToastUtils.startActivityByType(context, TypedStartAction(context, type, 2))
                } catch (e: Throwable) {
                    Log.w("ContextExt", "startActivityByType", e)
                }
                return true
            }
            7 -> {
                try {
                    ToastUtils.startActivityByType(context, TypedStartAction(context, type, 3))
                } catch (e: Throwable) {
                    Log.w("ContextExt", "startActivityByType", e)
                }
                return true
            }
            8 -> {
                // Both casts are tried in turn, and each activity class uses its own launcher
                // field, so the password result reaches that activity's own callback.
                if (TvHomeConfig.themeLockPass.isNotEmpty()) {
                    (MainApplication.currentActivity as? HomeActivity)?.let {
                        it.permissionLauncher.launch(Intent(it, ThemeLockActivity::class.java).apply {
                            putExtra("start_for_check_pass_key", true)
                        })
                    }
                    (MainApplication.currentActivity as? MainSettingActivity)?.let {
                        it.themeLockLauncher.launch(Intent(it, ThemeLockActivity::class.java).apply {
                            putExtra("start_for_check_pass_key", true)
                        })
                    }
                    return true
                }
                // An explicit fragmentManager wins; otherwise the current activity's support
                // manager is used. If neither exists, no dialog appears but true is returned.
                val fm = fragmentManager ?: (MainApplication.currentActivity as? FragmentActivity)?.supportFragmentManager
                if (fm != null) {
                    // A DialogFragment already registered under the tag is reused. Only on a miss
                    // is a new dialog built, and that miss is reported through LogUploader.
                    val dialog = fm.findFragmentByTag("DialogModelChange") as? DialogFragment ?: run {
                        LogUploader.logError("AndroidAutoSize", "NO CACHE")
                        ModelChangeDialog()
                    }
                    // DialogFragment.show on an already added fragment throws, so the added check
                    // keeps a repeat call from failing.
                    if (!dialog.isAdded) {
                        dialog.show(fm, "DialogModelChange")
                    }
                }
                return true
            }
            9 -> {
                if (TvHomeConfig.themeLockPass.isNotEmpty()) {
                    (MainApplication.currentActivity as? MainSettingActivity)?.let {
                        it.themeLockLauncherAlt.launch(Intent(it, ThemeLockActivity::class.java).apply {
                            putExtra("start_for_check_pass_key", true)
                        })
                    }
                    return true
                }
                val fm = fragmentManager ?: (MainApplication.currentActivity as? FragmentActivity)?.supportFragmentManager
                if (fm != null) {
                    val appSelectDialog = fm.findFragmentByTag("DialogAppIn") as? DialogFragment ?: run {
                        LogUploader.logError("AndroidAutoSize", "NO CACHE")
                        AppSelectDialog()
                    }
                    if (!appSelectDialog.isAdded) {
                        appSelectDialog.show(fm, "DialogAppIn")
                    }
                }
                return true
            }
            10 -> {
                val fm = fragmentManager ?: (MainApplication.currentActivity as? FragmentActivity)?.supportFragmentManager
                if (fm != null) {
                    val loadingDialog = fm.findFragmentByTag("DialogNetDetect") as? DialogFragment ?: run {
                        LogUploader.logError("AndroidAutoSize", "NO CACHE")
                        LoadingDialog()
                    }
                    if (!loadingDialog.isAdded) {
                        loadingDialog.show(fm, "DialogNetDetect")
                    }
                }
                return true
            }
            11 -> {
                val fm = fragmentManager ?: (MainApplication.currentActivity as? FragmentActivity)?.supportFragmentManager
                if (fm != null) {
                    val aboutDialog = fm.findFragmentByTag("DialogAbout") as? DialogFragment ?: run {
                        LogUploader.logError("AndroidAutoSize", "NO CACHE")
                        // Type 11 builds AboutDialog(false) under "DialogAbout", while type 17
                        // builds AboutDialog(true) under "DeviceInfo", so the two are tracked
                        // separately.
                        AboutDialog(false)
                    }
                    if (!aboutDialog.isAdded) {
                        aboutDialog.show(fm, "DialogAbout")
                    }
                }
                return true
            }
            12 -> {
                try {
                    ToastUtils.startActivityByType(context, StartActivityAction(4, context))
                } catch (e: Throwable) {
                    Log.w("ContextExt", "startActivityByType", e)
                }
                return true
            }
            13 -> {
                try {
                    ToastUtils.startActivityByType(context, StartActivityAction(2, context))
                } catch (e: Throwable) {
                    Log.w("ContextExt", "startActivityByType", e)
                }
                return true
            }
            14 -> {
                try {
                    ToastUtils.startActivityByType(context, StartActivityAction(1, context))
                } catch (e: Throwable) {
                    Log.w("ContextExt", "startActivityByType", e)
                }
                return true
            }
            16 -> {
                try {
                    ToastUtils.startActivityByType(context, StartActivityAction(5, context))
                } catch (e: Throwable) {
                    Log.w("ContextExt", "startActivityByType", e)
                }
                return true
            }
            17 -> {
                val fm = fragmentManager ?: (MainApplication.currentActivity as? FragmentActivity)?.supportFragmentManager
                fm?.let {
                    val deviceInfoDialog = it.findFragmentByTag("DeviceInfo") as? DialogFragment ?: run {
                        LogUploader.logError("AndroidAutoSize", "NO CACHE")
                        AboutDialog(true)
                    }
                    if (deviceInfoDialog.isAdded) {
                        // Because let is inline, this return leaves openByType itself, not just
                        // the lambda.
                        return true
                    }
                    deviceInfoDialog.show(it, "DeviceInfo")
                }
                return true
            }
            18 -> {
                // The app's own launch intent is reopened by the alarm. It is null when the
                // package declares no launcher entry, and that case is only logged.
                val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                if (intent != null) {
                    // Schedule the launch intent to fire shortly, so the app comes back up after restarting
                    val pendingIntent = PendingIntent.getActivity(context, 100099, intent, 335544320)
                    (context.getSystemService("alarm") as AlarmManager).set(0, System.currentTimeMillis() + 2000L + 500, pendingIntent)
                    ToastUtils.showResToast(context, 2131886393, 0)
                    // The runnable runs on the main thread after 2000 ms, while the alarm fires
                    // 2500 ms after scheduling. Scheduled at time T, the runnable runs at about
                    // T+2000 and the intent fires at T+2500, half a second later.
                    Handler(Looper.getMainLooper()).postDelayed(ActionRunner(21, context), 2000L)
                } else {
                    Log.e("DialogAbout", "Restart Launch intent not found, cannot restart", null)
                }
                return true
            }
            20 -> {
                try {
                    ToastUtils.startActivityByType(context, StartActivityAction(6, context))
                } catch (e: Throwable) {
                    Log.w("ContextExt", "startActivityByType", e)
                }
                return true
            }
            21 -> {
                try {
                    ToastUtils.startActivityByType(context, TypedStartAction(context, type, 0))
                } catch (e: Throwable) {
                    Log.w("ContextExt", "startActivityByType", e)
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Bit value 8 in flags drops str before dispatching. For example, flags 12 (8|4) passes null,
     * while flags 4 keeps str. No fragment manager is passed, so dialog types fall back to the
     * current activity, and the Boolean result is discarded.
     */
    @JvmStatic
    fun openByTypeWithSource(type: Int, flags: Int, context: Context, str: String?) {
        openByType(context, type, null, if ((flags and 8) != 0) null else str)
    }

    /**
     * Returns what startActivityByType reports, or false when it throws. flag is forwarded
     * unchanged into SettingsStartAction.
     */
    @JvmStatic
    fun startSettingsActivity(context: Context, flag: Boolean): Boolean {
        return try {
            ToastUtils.startActivityByType(context, SettingsStartAction(context, flag))
        } catch (e: Throwable) {
            Log.w("ContextExt", "startActivityByType", e)
            false
        }
    }
}
