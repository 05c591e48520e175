/*
 * Collects MainApplication.cacheFlow and passes each value to StartupCheckCoroutine. collectLatest
 * cancels an update still running when a new value arrives.
 */
package app.home

import kotlinx.coroutines.flow.collectLatest

import kotlinx.coroutines.CoroutineScope
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity

class StartupLoader(val activity: HomeActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(it: CoroutineScope) {
        MainApplication.cacheFlow.collectLatest(StartupCheckCoroutine(activity))
    }
}
