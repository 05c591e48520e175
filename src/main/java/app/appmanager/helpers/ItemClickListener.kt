package app.appmanager.helpers

import android.view.View
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import ansh0.ehgo4.ex1k8.data.model.UpdateInfo
import app.core.AppHelper
import app.launch.intent.AppJumpHandler
import app.logs.LogUploader

/**
 * kind 0 handles a tap on an app row. Any other kind opens the system-app dialog, in its
 * horizontal form in the large (AppManagerAdapter) grid.
 */
class ItemClickListener(
    private val kind: Int,
    private val adapter: AppListAdapter2,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val boundHolder = holder
        val listAdapter = adapter
        when(kind) {
            0 -> {
                // view must be non-null here, or this throws. The row's holder comes from the
                // clicked view's RecyclerView, while the update callbacks are tied to the holder
                // this listener was built with.
                val parent: ViewParent? = view!!.parent
                if (parent is RecyclerView) {
                    val holder = parent.getChildViewHolder(view)

                    val bean = if(holder is AppViewHolder2) holder.getBean() else null
                    val info: UpdateInfo? = if(holder is AppViewHolder2) holder.updateInfo else null
                    // A known update starts the update flow. Without one, the tap only records the
                    // package as pending, and only when the check on it passes.
                    if (info!=null) {
                        AppJumpHandler.handleUpdate(
                            info,
                            ViewHolderCallback(boundHolder, 1),
                            ViewHolderAction(boundHolder, 0),
                            ViewHolderAction(boundHolder, 1),
                            ViewHolderAction(boundHolder, 2),
                            ActionCallback(listAdapter, bean, info, 1)
                        )
                    }   else {
                            if (bean!=null) {
                                if (app.util.ToastUtils.startPackage(AppHelper.getInstance(), bean.pkgName, null)) {
                                    val app = listAdapter.listener
                                    val pkgName = bean.pkgName
                                    (boundHolder as BaseAppViewHolder).absoluteAdapterPosition
                                    app.fragment.pendingPackage = pkgName
                                }
                            }
                        }
                }
            }

            else -> {
                val app = listAdapter.listener
                if (listAdapter is AppManagerAdapter) {
                    val fragmentManager = app.fragment.childFragmentManager
                    // A dialog already registered under this tag is reused. A new one is kept on
                    // the fragment so that later lookups find it.
                    val o = fragmentManager.findFragmentByTag("DialogHorizontalSysApp") as? HorizontalSysAppDialog
                    val dialog = o ?: run {
                        LogUploader.logInfo("AndroidAutoSize", "NO CACHE")
                        HorizontalSysAppDialog(app.fragment.viewModel as AppManagerViewModel).apply {
                            app.fragment.dialog = this
                        }
                    }

                    // Calling show on a fragment that is already added throws, so a repeated tap
                    // does nothing.
                    if (!dialog.isAdded) {
                        dialog.show(fragmentManager, "DialogHorizontalSysApp")
                    }
                } else {
                    val fragmentManager = app.fragment.childFragmentManager
                    val o = fragmentManager.findFragmentByTag("DialogSysApp") as? SysAppDialog
                    val dialog = o ?: run {
                        LogUploader.logInfo("AndroidAutoSize", "NO CACHE")
                        SysAppDialog(app.fragment.viewModel as AppManagerViewModel).apply {
                            app.fragment.dialog = this
                        }
                    }

                    if (!dialog.isAdded) {
                        dialog.show(fragmentManager, "DialogSysApp")
                    }
                }
            }
        }
    }
}
