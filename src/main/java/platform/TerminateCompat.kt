package platform

import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import app.core.AppHelper
import kotlinx.coroutines.cancelChildren

/**
 * Cancels the work of the process-wide coroutine scopes when the (emulated) process terminates; the
 * scopes are objects that outlive it, so they stay usable for the next start.
 */
object TerminateCompat {
    fun release(application: MainApplication) {
        GlobalRepository.scope.coroutineContext.cancelChildren()
        AppHelper.getAppScope().coroutineContext.cancelChildren()
    }
}
