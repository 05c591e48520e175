/*
 * Provides one zero-argument function type whose result or side effect is chosen by an integer
 * kind fixed at construction, so one class serves many call sites. Kinds 3 and 5 build upload view
 * models that each embed another instance of this class (kind 4 or 6), which reports the current
 * file count. Some kinds log device details, launch background checks, compute pixel sizes or call
 * repository helpers, and many just return Unit. Any kind not listed creates a new UpdateChecker.
 */
package app.startup

import android.os.Build
import android.util.Log
import app.ui.callbacks.createInterpolator
import app.core.AppHelper
import app.fileinfo.scan.FileScanner
import app.home.toast.UpdateChecker
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import app.upload.task.UploadTaskViewModel
import app.util.ResourceUtils.dpToPxDefault
import app.maintenance.specialRoms
import kotlinx.coroutines.launch

class ProviderFunction0(private val kind: Int) : () -> Any? {
    override operator fun invoke(): Any? = when (kind) {
        0 -> Unit
        1 -> {
            // The application is only the let receiver and the block ignores it. The block's last
            // expression, true, becomes the result.
            app.logs.LogUploader.application.let {
                Log.i(
                    "Device_Info",
                    "----->model:".plus(Build.MODEL).plus(" brand:")
                        .plus(Build.BRAND).plus(" device:").plus(Build.DEVICE)
                        .plus(" manufacturer:").plus(Build.MANUFACTURER),
                    null
                )
                // The match result is not used; this provider always yields true.
                specialRoms.any {
                    it.equals(Build.MODEL, true) ||
                        it.equals(Build.BRAND, true) ||
                        it.equals(Build.DEVICE, true) ||
                        it.equals(Build.MANUFACTURER, true)
                }
                true
            }
        }
        2 -> createInterpolator()
        // Passes the screensaver directory, 12 and a kind-4 instance, so the view model can query
        // the current screensaver file count on demand.
        3 -> UploadTaskViewModel(
            app.screensaver.ScreensaverManager.getSaverDir(),
            12,
            app.startup.ProviderFunction0(4),
        )
        // A null flow value counts as zero files.
        4 -> app.screensaver.ScreensaverManager.screensaverFileFlow.value?.size ?: 0
        5 -> UploadTaskViewModel(
            app.skin.WallpaperFiles.getWallpaperDir(),
            10,
            app.startup.ProviderFunction0(6),
        )
        // The state value is cast to a nullable list. Null gives 0, and a non-list value throws
        // ClassCastException.
        6 -> (app.skin.WallpaperFiles.wallpaperStateRef.value as List<*>?)?.size ?: 0
        7 -> {
            // Both config checks run in order inside one coroutine on the app scope. invoke
            // returns Unit at once without waiting for them.
            AppHelper.appScope.launch {
                ForeverConfig.checkDeviceInfo()
                ForeverConfig.checkUuidInfo()
            }
            Unit
        }
        8 -> Unit
        // In modes 3 and 7 the middle entry of the three-id array is left out.
        9 -> if (AppHelper.appState.mode != 3 && AppHelper.appState.mode != 7) {
            intArrayOf(
                2131230829,
                2131230830,
                2131230831,
            )
        } else {
            intArrayOf(
                2131230829,
                2131230831,
            )
        }
        10 -> {
            Unit
        }
        11 -> {
            // Pixel size for 61 dp, truncated by toInt; kind 12 does the same for 64 dp.
            dpToPxDefault(1, 61.0f, 0.5f).toInt()
        }
        12 -> {
            dpToPxDefault(1, 64.0f, 0.5f).toInt()
        }
        13 -> {
            run {}
        }
        14 -> {
            Unit
        }
        15 -> {
            false
        }
        16 -> {
            Unit
        }
        17 -> {
            GlobalRepository.noOpRemoveFromGroup()
        }
        18 -> {
            GlobalRepository.noOpRemoveApp()
        }
        19 -> {
            GlobalRepository.noOpUpdateAppGroup()
        }
        20 -> {
            GlobalRepository.noOpAddAppGroup()
        }
        21 -> {
            GlobalRepository.noOpAddToGroup()
        }
        22 -> {
            GlobalRepository.noOpMoveAppOrGroup()
        }
        23 -> {
            // Returns the SharedPreferences named _remote_push_record_ opened in mode 0, which is
            // private to the app.
            AppHelper.getInstance()
                .getSharedPreferences("_remote_push_record_", 0)
        }
        24 -> {
            // Returns the FileScanner object itself, not a scan result.
            FileScanner
        }
        25 -> {
            TvHomeConfig.themeLockPass
        }
        26 -> {
            TvHomeConfig.lockPass
        }
        else -> {
            // Every kind not matched above, including negative ones, constructs a new
            // UpdateChecker on each call.
            UpdateChecker()
        }
    }
}
