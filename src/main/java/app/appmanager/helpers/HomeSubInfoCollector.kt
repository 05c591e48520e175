/*
 * Loads an app list into the fragment's view model, with the curated sub-list read once per list
 * from the home view model's current info. If either is null, the sub-list is null.
 */
package app.appmanager.helpers

import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.ui.home.HomeSubInfo
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment

class HomeSubInfoCollector(private val fragment: AppManagerFragment) {

    suspend operator fun invoke(appList: List<AppBean>) {
        val viewModel = fragment.viewModel as AppManagerViewModel
        val homeViewModel = fragment.homeViewModel
        val homeSubInfo: HomeSubInfo? = homeViewModel?.homeInfoReadonly?.value
        viewModel.loadApps(appList, homeSubInfo?.subCuratedList)
    }
}
