/*
 * Starts a fresh scan for the cache-clean activity when nothing is running or finished. It clears
 * the previous results and views on the main thread, then starts two background threads in
 * parallel: a size scan through ScanTask, or an immediate completion when the clean manager has
 * already finished scanning, and a scan of all apps through AllAppUpdater. Both report back
 * through callbacks that wrap the activity with tag 7.
 */
package app.cache.clean

import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.clean.CacheCleanActivity
import ansh0.ehgo4.ex1k8.clean.deep.DeepCleanManagerHelper.EmDeepScan
import app.databinding.CacheCleanBinding
import scanner.ScanTask
import holder.ActivityHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.support.TaggedWrapper
import workers.AllAppUpdater

class StartCleanLambda(private val activity: CacheCleanActivity) {

    /**
     * Returns once both threads are started, not when the scans end.
     */
    suspend fun invoke() {
        // Only start when no scan or clean is running or finished
        if (!activity.cleanRunning && !activity.deepScanRunning && !activity.scanDone && !activity.cleanFinished) {
            // Setting cleanRunning first makes a repeated call fail the guard.
            activity.cleanRunning = true
            withContext(Dispatchers.Default) {
                // Reset the previous results on the main thread
                withContext(Dispatchers.Main) {
                    activity.lastUpdateTime = 0L
                    activity.bytesCleaned = 0L
                    // The lists become empty rather than null, so the handler chain cleans them
                    // instead of taking its delayed null path.
                    activity.selectedFiles = ArrayList()
                    activity.cacheFiles = ArrayList()
                    activity.skippedFiles = ArrayList()
                    activity.scanCount = 0
                    activity.totalCount = 0
                    (activity.getBinding() as CacheCleanBinding).statusText.setText(activity.getString(R.string.duiadpro_speechtab_create))
                    (activity.getBinding() as CacheCleanBinding).totalItem.setSubtitleText("")
                    (activity.getBinding() as CacheCleanBinding).cacheItem.setSubtitleText("")
                    (activity.getBinding() as CacheCleanBinding).apkItem.setSubtitleText("")
                    (activity.getBinding() as CacheCleanBinding).junkItem.setSubtitleText("")
                    (activity.getBinding() as CacheCleanBinding).progressBar.setProgress(0)
                    activity.showCleanedSize(0L)
                }
                val scanSize = async {
                    val cleanManager = activity.getCleanManager()
                    val callback = ActivityHolder(7, activity)
                    // An earlier finished scan is reported at once on this coroutine's thread
                    // instead of starting a thread.
                    if (!cleanManager.scanFinished) {
                        Thread(ScanTask(cleanManager, callback)).start()
                    } else {
                        callback.onComplete()
                    }
                }
                val deepScan = async {
                    val cleanManager = activity.getCleanManager()
                    val callback = TaggedWrapper(7, activity)
                    Thread(AllAppUpdater(cleanManager, callback, EmDeepScan.EM_DEEP_SCAN_ALL, 1)).start()
                }
                scanSize.await()
                deepScan.join()
            }
        }
    }
}
