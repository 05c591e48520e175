/*
 * Suspend function that fills ItemViewModel.itemData from a Holder: with no side entries (null
 * holder, null data or empty side) it publishes host.itemsLazy's value, otherwise the pages of
 * side entries with status 1, skipping ids findPage cannot resolve.
 */
package app.item

import ansh0.ehgo4.ex1k8.data.model.SetData
import app.common.CommonItemData
import app.ui.callbacks.Holder

class SetItemsLoader(
    val host: ItemViewModel
) : suspend (Holder<*>?) -> Unit {

    override suspend fun invoke(holder: Holder<*>?) {
        if ((holder?.data as SetData?)?.side.isNullOrEmpty()) {
            ItemViewModel.itemData.value = host.itemsLazy.value as List<Any?>
        } else {
            val list = ArrayList<CommonItemData>()
            (holder?.data as SetData?)?.side?.map {
                if (it.status == 1) {
                    val page = ItemViewModel.findPage(it.toPageId)
                    if (page != null) {
                        list.add(page)
                    }
                }
            }
            ItemViewModel.itemData.value = list
        }
    }
}
