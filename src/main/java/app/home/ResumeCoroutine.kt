/*
 * Collects MainApplication.networkState and hands each value to ResumeRefreshCoroutine, cancelling
 * a refresh still running when a newer state arrives.
 */
package app.home

import kotlinx.coroutines.flow.collectLatest

import kotlinx.coroutines.CoroutineScope
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity

class ResumeCoroutine(val activity: HomeActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(it: CoroutineScope) {
        MainApplication.networkState.collectLatest(ResumeRefreshCoroutine(activity))
    }
}
