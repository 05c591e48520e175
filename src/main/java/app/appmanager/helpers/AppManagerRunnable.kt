/*
 * Runs a delayed operation-dialog request for either the group dialog or the home screen, chosen
 * by the kind each constructor sets. Kind 0 measures the item view's on-screen position and size,
 * then shows an AppMoveDialogFragment, reusing one already tagged in the child fragment manager.
 * Kind 1 passes the PromoteInfo to HomeFragment.showOperationDialog.
 */
package app.appmanager.helpers

import android.view.View
import androidx.fragment.app.Fragment
import app.action.AppActionListener
import app.home3.HomeFragment
import app.logs.LogUploader
import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo

class AppManagerRunnable : Runnable {
    val kind: Int
    val fragment: Fragment
    val item: Any
    val view: View
    val position: Int

    constructor(view: View, groupDialog: AppGroupDialogFragment, position: Int, item: Any) {
        this.kind = 0
        this.fragment = groupDialog
        this.item = item
        this.view = view
        this.position = position
    }

    constructor(homeFragment: HomeFragment, item: Any, view: View, position: Int) {
        this.kind = 1
        this.fragment = homeFragment
        this.item = item
        this.view = view
        this.position = position
    }

    override fun run() {
        val position = this.position
        val view = this.view
        val fragment = this.fragment
        val item = this.item
        when (kind) {
            0 -> {
                // The location is read when run executes, so it reflects the layout after the post
                // delay.
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                val appGroupDialogFragment = fragment as AppGroupDialogFragment
                val params = AppItemLayoutInfo(location[0], location[1], view.width, view.height, appGroupDialogFragment.isLarge)
                val fm = appGroupDialogFragment.childFragmentManager
                val tag = "AppManagerOperationDialogFragment"
                var dialog = fm.findFragmentByTag(tag)
                if (dialog !is AppMoveDialogFragment) {
                    LogUploader.logInfo("AndroidAutoSize", "NO CACHE")
                    val dialogFragment = AppMoveDialogFragment()
                    dialog = dialogFragment
                    // Only position 0 turns on the transition.
                    val isLand = position == 0
                    val listener = AppActionListener(4, appGroupDialogFragment)
                    val appInfo = item as AppBean
                    dialogFragment.showTransition = isLand
                    dialogFragment.itemInfo = params
                    dialogFragment.appInfo = appInfo
                    dialogFragment.dialogListener = listener
                    // Unlike the app manager path, data is marked loaded, the banner is hidden,
                    // and the listener is an AppActionListener for the group dialog.
                    dialogFragment.dataLoaded = true
                    dialogFragment.bannerVisible = false
                    dialogFragment.onBindingReady = ActionFunction(appInfo, dialogFragment, appGroupDialogFragment)
                    // Storing the dialog as eventHandler lets AppListAdapterBinder's fallback kind
                    // dismiss it later.
                    appGroupDialogFragment.eventHandler = dialogFragment
                }
                if (!dialog.isAdded) {
                    dialog.show(fm, tag)
                }
            }
            else -> {
                val info = item as PromoteInfo
                (fragment as HomeFragment).showOperationDialog(info, view, position)
            }
        }
    }

    /**
     * Chosen over the Any overload when the item is statically an AppBean, as in
     * AppItemKeyHandler; both overloads set kind 0.
     */
    constructor(view: View, appGroupDialogFragment: AppGroupDialogFragment, position: Int, appInfo: AppBean) {
        this.kind = 0
        this.view = view
        this.fragment = appGroupDialogFragment
        this.position = position
        this.item = appInfo
    }
}
