/*
 * Collects the global app-update flow with collectLatest, so a newer emission cancels unfinished
 * handling and refreshes badges again.
 */
package app.appmanager.helpers

import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun allAppUpdateCollector(fragment: AppManagerFragment) {
    GlobalRepository.allAppUpdateFlow.collectLatest {
        appListUpdateCollector(fragment, it)
    }
}
