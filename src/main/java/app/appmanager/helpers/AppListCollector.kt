/*
 * Passes each combined app list and home info to the fragment's view model, using the home info's
 * curated sub-list, or null when there is no home info.
 */
package app.appmanager.helpers

import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.ui.home.HomeSubInfo
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment

class AppListCollector(private val fragment: AppManagerFragment) {

    suspend operator fun invoke(appBeans: List<AppBean>, homeSubInfo: HomeSubInfo?) {
        val viewModel = fragment.viewModel as AppManagerViewModel
        viewModel.loadApps(appBeans, homeSubInfo?.subCuratedList)
    }
}
