/*
 * Marks the upload state as loading, fetches records from the server, then stores either the items
 * or the error, and clears sessionJob in every case.
 */
package ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

// Reloads the pushed file records into the manager's state flow
object LoadStateLambda {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val copy = RemotePushManager.uploadStateFlow
        copy.value = copy.value.copy(loading = true)
        try {
            // error is reset only here, so a past failure stays shown until a refresh succeeds.
            copy.value = copy.value.copy(loading = false, items = RemotePushManager.server.refreshRecords(), error = null)
        } catch (e: CancellationException) {
            copy.value = copy.value.copy(loading = false)
            // Rethrowing lets cancellation reach the caller after loading is turned off.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            copy.value = copy.value.copy(loading = false, error = e)
        } finally {
            RemotePushManager.sessionJob = null
        }

    }
}
