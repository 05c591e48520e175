@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.item

import ansh0.ehgo4.ex1k8.data.model.SetData
import app.settings.SettingsPage
import app.ui.callbacks.Holder
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Replaces the visible page list from the holder's side entries. Falls back to the host's default
 * pages when there are none.
 */
class SetItemsLoader(
    val host: ItemViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Holder<*>, Continuation<Any?>, Any?> {
    var sourceValue: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val holder = sourceValue as Holder<*>
        // Null data, a null side list and an empty side list all select the default pages.
        if ((holder.data as SetData?)?.side.isNullOrEmpty()) {
            ItemViewModel.visiblePages.i(host.defaultPages)
        } else {
            val list = ArrayList<SettingsPage>()
            (holder.data as SetData?)?.side?.map {
                // Only entries with status 1 and a known page id are kept, in list order.
                if (it.status == 1) {
                    val page = ItemViewModel.findPage(it.toPageId)
                    if (page != null) {
                        list.add(page)
                    }
                }
            }
            ItemViewModel.visiblePages.i(list)
        }
        return Unit
    }

    override fun invoke(resultAccess: Holder<*>, completion: Continuation<Any?>): Any? {
        val create = create(resultAccess, completion)

        (create as SetItemsLoader).invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun create(`val`: Any?, completion: Continuation<*>): Continuation<Unit> {
        val `interface` = SetItemsLoader(
            host,
            completion as Continuation<Any?>
        )
        `interface`.sourceValue = `val`
        return `interface`
    }
}
