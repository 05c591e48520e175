/*
 * Each time the network state turns true, refetches server data, and rechecks app updates if they
 * are unfinished.
 */
package ansh0.ehgo4.ex1k8.data

import ansh0.ehgo4.ex1k8.MainApplication

import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectNetworkState() {
    MainApplication.networkState.collectLatest {
        if (it) GlobalRepository.fetchServerData()
        if (it && !GlobalRepository.updateFinish) GlobalRepository.checkAllAppUpdate()
    }
}
