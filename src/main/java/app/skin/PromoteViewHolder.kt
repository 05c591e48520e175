package app.skin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** PhotoFlowCollector's collector: each cacheFlow path selects its row, as SelectPhotoByPath does. */
class PromoteViewHolder(val scope: CoroutineScope, val adapter: AlbumPhotoAdapter) : FlowCollector<String?> {
    override suspend fun emit(value: String?) = SelectPhotoByPath(adapter).select(value)
}
