/*
 * Extends GenericViewHolder with the bound AppBean, a selection flag and four direction flags,
 * which AppListAdapter2.updateHolderState sets from grid neighbours.
 */
package app.appmanager.helpers

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncListDiffer
import ansh0.ehgo4.ex1k8.data.model.AppBean

abstract class BaseAppViewHolder(
    callback: Callback,
    binding: ViewDataBinding,
    view: View
) : GenericViewHolder(
    binding,
    view
) {
    @JvmField
    var bean: AppBean? = null
    /**
     * Created on first access and registered with the differ only by setItemSelected. Each list
     * update it receives invokes callback with this holder.
     */
    @JvmField
    val selectedState: Lazy<AsyncListDiffer.ListListener<Any>> = lazy { AsyncListDiffer.ListListener<Any> { _, _ -> callback(this) } }
    abstract fun setSelected(value: Boolean)

    abstract fun setNextEnabled(value: Boolean)
    abstract fun isNextEnabled(): Boolean?

    abstract fun setPreviousEnabled(value: Boolean)
    abstract fun isPreviousEnabled(): Boolean?

    abstract fun isBottomEnabled(): Boolean?
    abstract fun setBottomEnabled(value: Boolean)

    abstract fun isTopEnabled(): Boolean?
    abstract fun setTopEnabled(value: Boolean)
}
