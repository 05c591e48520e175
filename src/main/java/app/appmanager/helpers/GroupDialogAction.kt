package app.appmanager.helpers

import ansh0.ehgo4.ex1k8.R
import app.ui.callbacks.BaseAppAdapter

/**
 * The folder dialog's lazy parts and its remove result, by kind: 0 the MENU-key handler of its
 * rows, 2 reloads the group list after an app left the group (the dialog closes itself when the
 * group is gone), 3 the grid adapter (rows item_app_selected), 4 the list adapter of the large
 * screen (rows layout_app_info_horizontal).
 */
class GroupDialogAction(private val fragment: AppGroupDialogFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> AppItemKeyHandler(fragment)
        2 -> fragment.submitAppList()
        3 -> BaseAppAdapter(fragment.differ, R.layout.item_app_selected, AppListAdapterBinder(1, fragment))
        else -> BaseAppAdapter(fragment.differ, R.layout.layout_app_info_horizontal, AppListAdapterBinder(0, fragment))
    }
}
