/*
 * Collects homeInfoReadonly from the fragment's homeViewModel, handing each value to a new
 * SubAppListHandler; a null view model or flow returns at once.
 */
package app.appmanager.helpers

import ansh0.ehgo4.ex1k8.ui.home.HomeSubInfo
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment

internal class SubAppFlowCollector(private val fragment: AppManagerFragment) {
    suspend fun invoke() {
        fragment.apply {
            homeViewModel?.homeInfoReadonly?.collect { value ->
                SubAppListHandler(fragment).invoke(value as HomeSubInfo?)
            }
        }
    }
}
