/*
 * Collects GlobalRepository.setItemData for an ItemViewModel and hands each emission to a
 * SetItemsLoader.
 */
package app.item

import ansh0.ehgo4.ex1k8.data.GlobalRepository
import kotlinx.coroutines.flow.collectLatest

class SetItemDataLambda(private val owner: ItemViewModel) {

    /**
     * Suspends while the flow runs; collectLatest cancels an unfinished handler as soon as a newer
     * value arrives.
     */
    suspend fun run() {
        GlobalRepository.setItemData.collectLatest(SetItemsLoader(owner))
    }
}
