/*
 * Scans for junk on the IO dispatcher, then hands the scan's segments to a CleanCacheJob launched
 * in the callback owner's scope on the main dispatcher. Progress is reported as zero before the
 * scan starts. Cancellation is rethrown, and any other exception is swallowed, so a failed scan
 * launches no clean-up.
 */
package app.maintenance

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScanJob(
    val cache: ScanOptions,
    val callback: CleanScanCallback,
    val repository: CacheCleaner,
) {
    suspend fun invoke() {
        try {
            callback.onScanProgress(0, "准备扫描...", null)
            val pathSegment = withContext(Dispatchers.IO) {
                repository.scanJunk(cache, callback)
            }

            val uiDispatcher = Dispatchers.Main
            val owner = callback.owner
            val cleanCallback = callback.cleanCallback
            val cleanTask = callback.cleanTask
            val files = pathSegment.segments
            // The clean-up runs in the owner's scope on the main dispatcher
            owner.scope.launch(uiDispatcher) {
                // The job is launched without joining, so invoke returns before the clean-up
                // finishes.
                CleanCacheJob(cleanCallback, owner, cleanTask, files).invoke()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
        }
    }
}
