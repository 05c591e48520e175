package app.home

import ansh0.ehgo4.ex1k8.data.GlobalRepository
import kotlinx.coroutines.flow.collectLatest

class AllAppCollector(private val viewModel: HomeViewModel) {

    suspend fun run() {
        // A new app list rebuilds the slots: replaced apps are looked up in it and states refreshed.
        GlobalRepository.allAppFlow.collectLatest { viewModel.loadHomeConfig() }
    }
}
