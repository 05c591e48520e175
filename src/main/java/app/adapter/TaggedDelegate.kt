package app.adapter

import app.config.AppBeanCallback
import app.config.AppSelectHorizontalDialog
import app.config.AppSelectVerticalDialog
import app.databinding.AppManagerBaseBinding
import app.databinding.DeviceGridBaseBinding
import app.databinding.DialogAppSelectHorizontalBinding
import app.databinding.DialogLayoutBinding
import app.databinding.FileTabBinding2
import app.databinding.ForecastBaseBinding
import app.databinding.ForecastItemBinding as ItemCityBinding
import app.databinding.SearchPageBaseBinding
import app.filelist.FileListFragment
import app.home3.HomeFragment
import app.home.promote.HomeFragment as GridHomeFragment
import app.log.AppLog
import app.support.TaggedWrapper
import app.core.AppHelper
import app.ui.FragmentActions
import app.ui.animation.ExceptionCallback
import app.ui.animation.ItemFocusListener
import app.ui.callbacks.animateScaleAxes
import app.ui.callbacks.setFocusScale
import app.util.ToastUtils
import app.weather.ui.CityViewHolder as CityItemViewHolder
import app.weather.ui.CityListFragment
import app.weather.ui.CityPickerDialog
import app.weather.ui.CityViewHolder as ForecastItemViewHolder

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.leanback.widget.Presenter

import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.filemanager.ui.file.FileBrowserActivity
import ansh0.ehgo4.ex1k8.search.SearchActivity
import app.search.SearchViewModel
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment




/**
 * Bundles four callback interfaces into one object; every method casts target to one fixed class,
 * so a caller must pair each callback with a target of that class, or the cast throws
 * ClassCastException. Only onTransitionState reads kind, where it chooses which target class and
 * which focus behaviour apply.
 */
class TaggedDelegate(@JvmField val kind: Int, @JvmField var target: Any?) :
    AppBeanCallback, FragmentActions, ItemFocusListener, ExceptionCallback {

    /**
     * Reuses a picker already attached under the tag "DialogAppSelect" in the fragment's child
     * manager. A new one is created only when that tag holds nothing or holds the other
     * orientation's dialog, and only a new dialog gets the wrapper as its pickListener; a reused
     * one keeps the listener it already has.
     */
    override fun showAppSelectDialog() {
        val homeFragment = target as GridHomeFragment
        val wrapper = TaggedWrapper(5, homeFragment)
        if (AppHelper.getAppState().mode == 6) {
            val childFragmentManager = homeFragment.childFragmentManager
            var dialog = childFragmentManager.findFragmentByTag("DialogAppSelect")
            if (dialog !is AppSelectHorizontalDialog) {
                AppLog.debug("AndroidAutoSize", "NO CACHE")
                val created = AppSelectHorizontalDialog()
                dialog = created
                created.pickListener = wrapper
            }
            // The isAdded check stops a second show() when the cached dialog is already on screen.
            if (!dialog.isAdded) {
                (dialog as DialogFragment).show(childFragmentManager, "DialogAppSelect")
            }
        } else {
            val childFragmentManager = homeFragment.childFragmentManager
            var dialog = childFragmentManager.findFragmentByTag("DialogAppSelect")
            if (dialog !is AppSelectVerticalDialog) {
                AppLog.debug("AndroidAutoSize", "NO CACHE")
                val created = AppSelectVerticalDialog()
                dialog = created
                created.pickListener = wrapper
            }
            if (!dialog.isAdded) {
                (dialog as DialogFragment).show(childFragmentManager, "DialogAppSelect")
            }
        }
    }

    /**
     * Clears one slot's override from the shared static gridConfig map. For example, a
     * focusedIndex of 3 removes key "3".
     */
    override fun restoreDefault() {
        val f = target as GridHomeFragment
        val promoteInfo = f.promoteInfo
        if (promoteInfo != null) {
            val map = GridHomeFragment.gridConfig
            val index = f.focusedIndex
            // If focusedIndex is null, the "" entry is removed instead. The toast below shows even
            // when nothing was removed.
            val key = if (promoteInfo != null && index != null) index.toString() else ""
            map.remove(key)
            // Saving comes after the removal, so the stored config no longer has the slot. When
            // promoteInfo is null, nothing is removed or saved, yet the toast still shows.
            GridHomeFragment.saveHomeGridConfig()
        }
        ToastUtils.show(f.requireContext(), "已恢复为默认配置", 0)
    }

    /**
     * Stores the picked app as the override for the selected slot in HomeFragment's static
     * gridConfigs. For example, a selectedIndex of 2 and a package "p" give the entry "2" → "p"
     * and replace any earlier entry for that slot. The toast, which names the app's label, shows
     * even when promoteInfo is null and nothing is saved.
     */
    override fun accept(appBean: AppBean) {
        val f = target as HomeFragment
        val promoteInfo = f.promoteInfo
        if (promoteInfo != null) {
            val map = HomeFragment.gridConfigs
            val index = f.selectedIndex
            // This maps the slot index to the package name. A null selectedIndex stores under "".
            map.put(if (promoteInfo == null || index == null) "" else index.toString(), appBean.pkgName)
            HomeFragment.saveGridConfig()
        }
        ToastUtils.show(f.requireContext(), "已替换为${appBean.label}", 0)
    }

    /**
     * Dispatches on kind. Each branch casts target to its own class, and any kind not listed falls
     * through to the horizontal app picker.
     */
    override fun onTransitionState(container: View, viewHolder: Presenter.ViewHolder?, item: Any?, selected: Boolean, position: Int) {
        when (kind) {
            2 -> {
                // Scales to 1.12 on selection and back on deselection. On selection, the page
                // scrolls to the top and keeps its horizontal offset.
                container.animateScaleAxes(selected, 1.12f)
                if (selected) {
                    val f = target as AppManagerFragment
                    (f.binding as AppManagerBaseBinding).scrollView.smoothScrollTo(
                        (f.binding as AppManagerBaseBinding).scrollView.getScrollX(),
                        0
                    )
                }
            }
            7 -> {
                val f = target as CityPickerDialog
                if (selected) {
                    (f.binding as DialogLayoutBinding).viewProvinceBg.setSelected(false)
                    (f.binding as DialogLayoutBinding).viewCityBg.setSelected(false)
                    (f.binding as DialogLayoutBinding).viewDistrictBg.setSelected(true)
                }
                // These scale calls run on both selection and deselection, so the container and
                // the district background return to normal size when focus leaves.
                container.setFocusScale(1.12f, selected)
                (f.binding as DialogLayoutBinding).viewDistrictBg.setFocusScale(1.12f, selected)
            }
            8 -> {
                // Only String items move the anchor and refresh the overlay. The scaling below
                // runs for every holder.
                if (selected && item is String) {
                    val f = target as CityListFragment
                    f.anchorView = container
                    CityListFragment.updateOverlayFor(f, item)
                }
                if (viewHolder is CityItemViewHolder) {
                    (viewHolder.binding as ItemCityBinding).frameContainer.setFocusScale(1.12f, selected)
                } else if (viewHolder is ForecastItemViewHolder) {
                    (viewHolder.binding as ForecastBaseBinding).frameContainer.setFocusScale(1.12f, selected)
                }
            }
            23 -> {
                val f = target as FileBrowserActivity
                // When the selected tab differs from the page shown, the pager jumps there without
                // animation. For example, with the pager on 0 and tab 2 selected,
                // setCurrentItem(2, false) runs. The previous anchor loses focus, and the
                // container becomes the new anchor.
                if (position != (f.binding as DeviceGridBaseBinding).pager.getCurrentItem() && selected) {
                    (f.binding as DeviceGridBaseBinding).pager.setCurrentItem(position, false)
                    f.anchorView?.clearFocus()
                    f.anchorView = container
                }
            }
            24 -> {
                container.setFocusScale(1.03f, selected)
                if (selected) {
                    val f = target as FileListFragment
                    (f.binding as FileTabBinding2).hideView.removeCallbacks(f.getPreviewTask())
                    f.getPreviewTask().position = position
                    f.getPreviewTask().item = item
                    (f.binding as FileTabBinding2).hideView.postDelayed(f.getPreviewTask(), 200L)
                }
            }
            else -> {
                // When the focused tab is not selectedTab, the apps are filtered again; refocusing
                // the current tab instead scrolls the app list back to its first item.
                val f = target as AppSelectHorizontalDialog
                if (f.selectedTab != position) {
                    AppSelectHorizontalDialog.filterApps(f)
                } else {
                    (f.binding as DialogAppSelectHorizontalBinding).recyclerApps.smoothScrollToPosition(0)
                }
            }
        }
    }

    /** The search page's retry button: the last query is searched again. */
    override fun onRefresh() {
        val f = target as SearchActivity
        val vm = f.viewModel as SearchViewModel
        // Reuses the query and the by-name flag kept in the view model.
        f.applySearchKeyword(vm.lastQuery, vm.lastByName)
    }

    override fun onSearchKey(key: Int): Boolean {
        // Key 0 is always handled and returns true. Focus goes back to the saved state only when
        // the results row has scrolled right and the failure view is showing; otherwise it returns
        // to the search box.
        if (key == 0) {
            val f = target as SearchActivity
            if ((f.binding as SearchPageBaseBinding).searchScroll.getScrollX() > 0 && 
                (f.binding as SearchPageBaseBinding).stateView.isShowFail) {
                f.restoreFocusState()
            } else {
                (f.binding as SearchPageBaseBinding).searchView.requestFocus()
            }
            return true
        }
        // Key 2 returns true with no action; any other key returns false.
        return key == 2
    }
}

// FileListFragment posts its preview task on its binding's root (see FileListFragment.clearPreview).
private val FileTabBinding2.hideView: View get() = root
/**
 * Both the removal and the posting in the kind 24 branch go through this accessor to the
 * fragment's previewTask.
 */
private fun FileListFragment.getPreviewTask() = previewTask
/**
 * Maps frameContainer to the binding's container view.
 */
private val ForecastBaseBinding.frameContainer get() = container
// The horizontal app picker's app list.
private val DialogAppSelectHorizontalBinding.recyclerApps get() = rvApp
