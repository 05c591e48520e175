package app.home2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** While started, each app list of the home view model fills the top grid (the app row). */
class Navigator(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.globalViewModel.appListFlow.collectLatest { fragment.promoteFocus?.updateList(it.apps) }
    }
}
