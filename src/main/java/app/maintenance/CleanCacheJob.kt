/*
 * Deletes the given entries on the IO dispatcher through CleanCacheLambda and reports start,
 * completion or failure to the callback. The result must be a Pair of two numbers, which are
 * passed on as Int and Long.
 */
package app.maintenance

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CleanCacheJob(
    val cache: ScanOptions,
    val repository: CacheCleaner,
    val callback: ScanCallback,
    val files: List<*>,
) {
    suspend fun invoke() {
        try {
            callback.onCleanProgress(0, "准备清理...")
            val result = withContext(Dispatchers.IO) {
                CleanCacheLambda(cache, repository, callback, files).invoke()
            }
            // A result that is not a Pair, or halves that are not numbers, throw
            // ClassCastException, which ends up in onError.
            val pair = result as Pair<*, *>
            callback.onCleanComplete(
                (pair.first as Number).toInt(),
                (pair.second as Number).toLong()
            )
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not reported as an error.
            throw e
        } catch (e: Exception) {
            callback.onError(e)
        }
    }
}
