/*
 * Starts a cache scan-and-clean run on the repository's shared scope and reports the freed space
 * through the repository's listener. A CacheCleaner, a ScanOptions state and a callback object are
 * wired into a CleanScanCallback, which ScanJob then drives. The function returns as soon as the
 * job is launched, without waiting for it to finish.
 */
package ansh0.ehgo4.ex1k8.data

import android.util.Log
import ansh0.ehgo4.ex1k8.MainApplication
import app.core.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.maintenance.CacheCleaner
import app.maintenance.CleanScanCallback
import app.maintenance.ScanCallback
import app.maintenance.ScanOptions
import app.maintenance.ScanResult
import app.maintenance.ScanJob

suspend fun cleanCache() {
    val application: MainApplication = AppHelper.getInstance()
    val coroutineScope = GlobalRepository.scope
    val repository = CacheCleaner(application, coroutineScope)

    val scanState = ScanOptions()

    // 创建清理回调
    val cleanCallback = object : ScanCallback {
        override fun onScanProgress(
            progress: Int,
            message: String,
            segment: ScanResult?
        ) {
        }

        override fun onScanningMessage(message: String) {}

        override fun onError(error: Throwable) {}

        override fun onCleanProgress(progress: Int, message: String) {
            Log.i(
                "GlobalRepository",
                "onCleanProgress: progress:$progress message:$message",
                null
            )
        }

        override fun onKillProgressDone(completed: Int, remain: Long) {}

        override fun onCleanComplete(deletedCount: Int, spaceFreed: Long) {
            Log.i(
                "GlobalRepository",
                "onCleanComplete: deletedCount:$deletedCount freedSpace:$spaceFreed",
                null
            )
            // The listener is optional; when it is null the freed space is only logged.
            GlobalRepository.cleanCacheListener?.invoke(spaceFreed)
        }

        fun onScanComplete(result: ScanResult) {}
    }

    // 创建扫描回调
    val scanCallback = CleanScanCallback(repository, scanState, cleanCallback)

    // 启动 ScanJob
    val scanJob = ScanJob(scanState, scanCallback, repository)
    // Runs on the main dispatcher inside the shared scope, so the job outlives this call.
    coroutineScope.launch(Dispatchers.Main) {
        scanJob.invoke()
    }
}
