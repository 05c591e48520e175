package app.actions

import androidx.fragment.app.DialogFragment
import app.adapter.TaggedDelegate
import app.config.AppSelectHorizontalDialog
import app.config.AppSelectVerticalDialog
import app.core.AppHelper
import app.home3.HomeActionListener
import app.home3.HomeFragment
import app.util.ToastUtils

/**
 * The grid operation popup's choices on the home3 page (kind 5): the app picker fills the slot
 * the fragment selected (TaggedDelegate.accept saves gridConfigs), restore drops the slot's entry.
 */
class HomeFragmentAction(private val kind: Int, private val fragment: HomeFragment) : HomeActionListener {

    override fun showAppSelectDialog() {
        val manager = fragment.childFragmentManager
        var dialog = manager.findFragmentByTag("DialogAppSelect")
        // Mode 6 uses the horizontal picker, the others the vertical one; both share one tag.
        if (AppHelper.getAppState().mode == 6) {
            if (dialog !is AppSelectHorizontalDialog) {
                dialog = AppSelectHorizontalDialog().apply { pickListener = TaggedDelegate(kind, fragment) }
            }
        } else if (dialog !is AppSelectVerticalDialog) {
            dialog = AppSelectVerticalDialog().apply { pickListener = TaggedDelegate(kind, fragment) }
        }
        if (!dialog.isAdded) {
            (dialog as DialogFragment).show(manager, "DialogAppSelect")
        }
    }

    override fun restoreDefault() {
        val index = fragment.selectedIndex
        HomeFragment.gridConfigs.remove(index?.toString() ?: "")
        HomeFragment.saveGridConfig()
        ToastUtils.show(fragment.requireContext(), "已恢复为默认配置", 0)
    }
}
