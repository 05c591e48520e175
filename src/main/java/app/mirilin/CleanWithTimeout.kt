/*
 * Caps the clean flow at ten seconds, and then has the root's dialog dismissed on the main thread.
 */
package app.mirilin

import ansh0.ehgo4.ex1k8.clear.MiriLinRoot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class CleanWithTimeout(private val root: MiriLinRoot) {
    suspend fun CoroutineScope.invoke() {
        // Failures are only printed; the dialog is dismissed in every case.
        try {
            // After ten seconds withTimeout cancels CleanFlow and throws
            // TimeoutCancellationException, which the catch prints.
            withTimeout(10000L) { CleanFlow(root).run { this@withTimeout.invoke() } }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            withContext(Dispatchers.Main) { DismissDialogAfterDelay(root).run { this@withContext.invoke() } }
        }
    }
}
