package ansh0.ehgo4.ex1k8.data

import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig

import kotlinx.coroutines.flow.collectLatest

internal suspend fun checkDeviceFlag() {
    // compareAndSet lets exactly one emission that sees the flag false skip the fetch.
    ForeverConfig.deviceInfo.collectLatest {
        // The first emission only sets the flag; later ones refetch the server data
        if (!GlobalRepository.deviceFlag.compareAndSet(false, true)) GlobalRepository.fetchServerData()
    }
}
