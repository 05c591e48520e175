/*
 * Runs one clean pass. After a one-second pause it shows progress on the main thread, then
 * suspends until ShowInterstitial yields a number, then passes that number as a Long to
 * StopBackgroundAnimation on the main thread.
 */
package app.mirilin

import ansh0.ehgo4.ex1k8.clear.MiriLinRoot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class CleanFlow(private val root: MiriLinRoot) {
    suspend fun CoroutineScope.invoke() {
        delay(1000L)
        withContext(Dispatchers.Main) { ShowProgressAction(root).run { this@withContext.invoke() } }
        // The number produced by ShowInterstitial is shown once the work is done.
        val result = async { ShowInterstitial(root).run { this@async.invoke() } }.await() as Number
        // The cast to Number throws ClassCastException if the callback resumes with another type.
        withContext(Dispatchers.Main) { StopBackgroundAnimation(root, result.toLong()).run { this@withContext.invoke() } }
    }
}
