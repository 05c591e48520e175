package app.home

import ansh0.ehgo4.ex1k8.data.GlobalRepository
import kotlinx.coroutines.flow.collectLatest

class AllAppCollector(private val viewModel: HomeViewModel) {

    suspend fun run() {
        // An update still running is cancelled when a newer app list is emitted.
        GlobalRepository.allAppFlow.collectLatest(AllAppUpdater(viewModel))
    }
}
