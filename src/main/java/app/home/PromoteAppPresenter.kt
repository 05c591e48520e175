/*
 * Wraps a FocusListenerHolder, delegating holder creation and item binding to it, and on binding
 * may start the default install flow for a pending promoted app. That flow runs only when the
 * wrapped presenter has an action callback, the callback's owner holds pendingInfo, the item's
 * packageName matches the pending one and that package is not installed. It receives the pending
 * jumpValue, a PromoteHolderAction and three PromoteImageCallback instances indexed 0 to 2 on the
 * same holder.
 */
package app.home

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import ansh0.ehgo4.ex1k8.ui.home.AppInfo
import app.launch.intent.AppJumpHandler
import app.presenter.BasePresenter
import app.startup.AppInstallUtils

class PromoteAppPresenter(private val presenter: FocusListenerHolder) : BasePresenter() {

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        return presenter.createHolder(parent)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        // Holders of another class and non-AppInfo items are neither checked nor bound.
        if (presenter.viewHolderClass.isInstance(viewHolder) && item is AppInfo) {
            val callback = presenter.actionCallback
            if (callback != null) {
                val holder = viewHolder as ConfirmLaunchTask
                val controller = callback.owner
                val pending = controller.pendingInfo
                if (pending != null) {
                    val packageName = AppJumpHandler.getJsonString("packageName", pending.jumpValue)
                    // Only the item showing the pending promoted app is handled, while that app is not installed
                    if (packageName == AppJumpHandler.getJsonString("packageName", item.jumpValue)) {
                        if (!AppInstallUtils.isInstalled(controller.application, packageName)) {
                            AppJumpHandler.handleInstallDefault(
                                pending.jumpValue,
                                PromoteHolderAction(1, holder),
                                PromoteImageCallback(holder, 0),
                                PromoteImageCallback(holder, 1),
                                PromoteImageCallback(holder, 2)
                            )
                        }
                    }
                }
            }
            // Binding follows whether or not the install flow was started.
            presenter.bindItem(viewHolder as ConfirmLaunchTask, item)
        }
    }
}
