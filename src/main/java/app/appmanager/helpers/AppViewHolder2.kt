package app.appmanager.helpers

import android.view.View
import androidx.databinding.ViewDataBinding
import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.data.model.UpdateInfo

/**
 * Holder for view type 1 (an app tile): its bound bean, the update offered for it, the download
 * progress and the selection-mode flag.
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

    abstract fun getBean(): AppBean?

    abstract fun setProgress(progress: Int)

    abstract fun setEnabled(enabled: Boolean)
}
