package app.appmanager.helpers

import android.view.View
import androidx.databinding.ViewDataBinding
import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.data.model.UpdateInfo

/**
 * Holder for view type 1. Unlike the nullable bean field, getBean returns a non-null bean.
 */
abstract class AppViewHolder2(
    callback: Callback,
    binding: ViewDataBinding,
    view: View
) : BaseAppViewHolder(
    callback,
    binding,
    view
) {
    abstract var updateInfo: UpdateInfo?

    abstract fun getBean(): AppBean
}
