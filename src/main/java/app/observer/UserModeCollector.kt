package app.observer

import ansh0.ehgo4.ex1k8.data.GlobalRepository
import kotlinx.coroutines.flow.FlowCollector

/** Fetches the server data again for each home theme (user mode) chosen. */
class UserModeCollector(continuation: Any?) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        GlobalRepository.fetchServerData()
    }
}
