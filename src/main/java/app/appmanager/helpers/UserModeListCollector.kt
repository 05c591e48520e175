/*
 * Rebinds the fragment's latest app list and does nothing while appsLiveData holds null.
 */
package app.appmanager.helpers

import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment

suspend fun userModeListCollector(fragment: AppManagerFragment, userMode: Int) {
    fragment.viewModel.appsLiveData.value?.let { fragment.bindAppList(it) }
}
