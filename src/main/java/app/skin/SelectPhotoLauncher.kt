/*
 * Feeds every path from MainApplication.cacheFlow to a single SelectPhotoByPath for the adapter,
 * and suspends while collecting.
 */
package app.skin

import ansh0.ehgo4.ex1k8.MainApplication
import kotlinx.coroutines.flow.collect

class SelectPhotoLauncher(
    adapter: AlbumPhotoAdapter,
) {
    private val adapterRef: AlbumPhotoAdapter = adapter

    suspend fun collectPaths() {
        MainApplication.cacheFlow.collect(
            SelectPhotoByPath(adapterRef)::select
        )
    }
}
