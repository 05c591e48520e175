/*
 * Calls MainApplication.updateChannel every 5 seconds for as long as the coroutine runs; delay is
 * where cancellation stops the loop.
 */
package app.core

import ansh0.ehgo4.ex1k8.MainApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PeriodicRefreshTask(val application: MainApplication) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while(true) {
            delay(5000)
            MainApplication.updateChannel(application)
        }
    }
}
