/*
 * Feeds the global app list into the fragment's view model. With a home view model present, each
 * change of the app flow or the home info runs AppListCollector. Without one, only the app flow is
 * collected, and HomeSubInfoCollector loads each list.
 */
package app.appmanager.helpers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment

class AppFlowCollector(private val fragment: AppManagerFragment) {

    suspend fun CoroutineScope.invoke() {
        val homeViewModel = fragment.homeViewModel
        if (homeViewModel != null) {
            val appFlow = GlobalRepository.allAppFlow
            val collector = AppListCollector(fragment)
            val combined = combine(appFlow, homeViewModel.homeInfoReadonly) { appList, homeSubInfo ->
                collector(appList, homeSubInfo)
            }
            // The suspending stateIn waits for the first combined value and keeps collecting in
            // this scope after that.
            combined.stateIn(this)
            return
        }
        val appFlow = GlobalRepository.allAppFlow
        appFlow.collectLatest { appList ->
            HomeSubInfoCollector(fragment).invoke(appList)
        }
    }
}
