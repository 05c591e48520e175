/*
 * Implements the app action callbacks for the app manager fragment. Cancel and confirm act on the
 * app list adapter at its last sort position. Item clicks open or reuse a tagged
 * AppMoveDialogFragment that calls back into this listener. The other actions show further
 * dialogs, remove a group or open the app's info screen.
 */
package app.appmanager.helpers

import app.apps.AppGroupAction
import app.startup.AppInstallUtils
import app.core.AppHelper
import app.logs.LogUploader
import app.wifi.settings.ActionHandler
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment

class AppManagerListener(private val appManagerFragment: AppManagerFragment) : AppActionCallback {
    val fragment: AppManagerFragment get() = appManagerFragment

    override fun onCancel() {
        // onCancel reselects the view holder at lastSortPosition; if that item is not laid out, no
        // holder is found and nothing happens.
        val list = appManagerFragment.binding.appList
        val adapter = list.adapter
        if (adapter is AppListAdapter2) {
            val pos = adapter.lastSortPosition
            val vh = list.findViewHolderForAdapterPosition(pos)
            if (vh is BaseAppViewHolder) {
                adapter.setItemSelected(vh, true)
            }
        }
    }

    override fun onConfirm() {
        val list = appManagerFragment.binding.appList
        val adapter = list.adapter
        if (adapter is AppListAdapter2) {
            val pos = adapter.lastSortPosition
            // Confirm moves the item at lastSortPosition to index 0; at position 0 it is already
            // first, so no move is made.
            if (pos != 0) {
                adapter.sortApp(pos, 0)
            }
        }
    }

    override fun onDisable(appBean: AppBean) {
        val fragment = appManagerFragment
        com.bumptech.glide.e_2.e(
            fragment.requireContext(),
            0,
            null,
            null,
            ActionHandler(3, fragment, appBean),
            59).show()
    }

    fun scrollToPosition(pos: Int) {
        val fragment = appManagerFragment
        fragment.binding.appList.post(ScrollToPositionRunnable(fragment, pos))
    }

    fun onItemClick(isGrid: Boolean, holder: AppItemLayoutInfo, appBean: AppBean, isSystem: Boolean) =
        showOperationDialog(isGrid, holder, appBean, isSystem)

    fun showOperationDialog(isGrid: Boolean, holder: AppItemLayoutInfo, appBean: AppBean, isSystem: Boolean) {
        val fragment = appManagerFragment
        val fragmentManager = fragment.childFragmentManager

        // A fragment already registered under the tag is reused as is, so the new grid flag,
        // holder, bean and system flag are not applied to it.
        var dialog = fragmentManager.findFragmentByTag("AppManagerOperationDialogFragment")
        if (dialog !is AppMoveDialogFragment) {
            LogUploader.logInfo("AndroidAutoSize", "NO CACHE")
            dialog = AppMoveDialogFragment()
            dialog.showTransition = isGrid
            dialog.itemInfo = holder
            dialog.appInfo = appBean
            dialog.dialogListener = this
            dialog.dataLoaded = false
            dialog.bannerVisible = isSystem
            dialog.onBindingReady = AppActionRunnable(isSystem, isGrid)
            fragment.dialog = dialog
        }

        // The isAdded check keeps an attached dialog from being shown a second time.
        if (!dialog.isAdded) {
            dialog.show(fragmentManager, "AppManagerOperationDialogFragment")
        }
    }

    override fun onForceStop(appBean: AppBean) {
        val fragment = appManagerFragment

        val groups = GlobalRepository.getAllAppGroups()
        // With no app groups, showAppOptionsDialog runs directly with action 10; otherwise
        // ActionFunction receives the group list.
        if (groups.isEmpty()) {
            fragment.showAppOptionsDialog(appBean, AppGroupAction(10))
        } else {
            com.bumptech.glide.e_2.e(
                fragment.requireContext(),
                0,
                null,
                null,
                ActionFunction(fragment, groups, appBean, 0),
                63).show()
        }
    }

    override fun onMoveToSdCard(appBean: AppBean) {
        // Removes the group matching the app's group id, then reloads the list.
        GlobalRepository.removeAppGroup(appBean.groupId)
        appManagerFragment.refreshAppList()
    }

    override fun onShowInfo(appBean: AppBean) {
        val pkgName = appBean.pkgName
        val fragment = appManagerFragment
        // pendingPackage is set, and loading dismissed, before the info screen opens with the
        // application-wide context.
        fragment.pendingPackage = pkgName
        fragment.dismissLoading()

        val context = AppHelper.getInstance()
        AppInstallUtils.showInfo(context, appBean.pkgName, false)
    }
}
