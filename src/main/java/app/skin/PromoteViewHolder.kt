package app.skin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** PhotoFlowCollector's collector: each cacheFlow path rebinds the old and the new poster; the bind marks the chosen one. */
class PromoteViewHolder(val scope: CoroutineScope, val adapter: SelectAdapter) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        adapter.notifyItemChanged(adapter.selectedPosition)
        adapter.selectedPosition = -1
        adapter.notifyItemChanged(adapter.getPosition(value))
    }
}
