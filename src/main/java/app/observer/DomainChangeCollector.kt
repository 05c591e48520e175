package app.observer

import ansh0.ehgo4.ex1k8.data.GlobalRepository
import com.tv.base.data.SimpleApiInfo
import kotlinx.coroutines.flow.FlowCollector

/** Fetches the server data again from each host DomainMan switches to. */
class DomainChangeCollector(continuation: Any?) : FlowCollector<SimpleApiInfo?> {
    override suspend fun emit(value: SimpleApiInfo?) {
        GlobalRepository.fetchServerData()
    }
}
