/*
 * Waits one second and then dismisses the root's dialog; CleanWithTimeout calls it on the main
 * thread.
 */
package app.mirilin

import ansh0.ehgo4.ex1k8.clear.MiriLinRoot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DismissDialogAfterDelay(private val root: MiriLinRoot) {
    suspend fun CoroutineScope.invoke() {
        delay(1000L)
        root.dialog.dismiss()
    }
}
