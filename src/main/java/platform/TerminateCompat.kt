package platform

import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import app.core.AppHelper
import kotlinx.coroutines.cancel

/** Releases the process-wide coroutine scopes when the (emulated) process terminates. */
object TerminateCompat {
    fun release(application: MainApplication) {
        GlobalRepository.scope.cancel()
        AppHelper.getAppScope().cancel()
    }
}
