/*
 * Feeds each HomeViewModel.homeInfoState value to HomeInfoCollector, cancelling an unfinished call
 * when a newer value arrives.
 */
package app.home

import kotlinx.coroutines.flow.collectLatest

import kotlinx.coroutines.CoroutineScope
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity

class HomeInfoLoader(val activity: HomeActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(it: CoroutineScope) {
        HomeViewModel.homeInfoState.collectLatest(HomeInfoCollector(activity))
    }
}
