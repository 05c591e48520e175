/*
 * Refetches apps each time the block list emits a non-empty value.
 */
package ansh0.ehgo4.ex1k8.data

import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectBlockApp() {
    GlobalRepository.blockApp.collectLatest {
        if (it.isNotEmpty()) GlobalRepository.fetchApps()
    }
}
