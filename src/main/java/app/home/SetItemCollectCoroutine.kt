/*
 * Collects the repository's settings flow until the calling coroutine is cancelled and passes each
 * value to NetSpeedSaveCoroutine; collectLatest drops the handling of a value once a newer one
 * arrives.
 */
package app.home

import kotlinx.coroutines.flow.collectLatest

import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity

class SetItemCollectCoroutine(
    private val activity: HomeActivity
) {
    suspend fun run() {
        val setItemData = GlobalRepository.setItemData
        setItemData.collectLatest { state ->
            NetSpeedSaveCoroutine(activity).run(state)
        }
    }
}
