/*
 * Binds one row of the group-picker list. It labels the row's button with the group name and
 * attaches a click listener that carries the group, the fragment, the app and the dialog.
 */
package app.appmanager.helpers

import android.app.Dialog
import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.data.model.AppGroup
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment
import app.databinding.ItemAppGroupListBinding
import app.util.ResourceUtils

class GroupItemBinder(
    private val fragment: AppManagerFragment,
    private val bean: AppBean,
    private val dialog: Dialog
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val _largeItem = p1 as ItemAppGroupListBinding
        val nameValue = p2 as AppGroup
        // The position is only cast and never used, so a non-Int third argument throws here.
        p3 as Int

        // The ungrouped entry shows its plain name
        val displayText = if (nameValue.id == 1001L) {
            nameValue.name
        } else {
            // Groups other than the ungrouped entry have their name placed between two string
            // resources, joined by single spaces.
            ResourceUtils.getStringResource(2131886248, "getString(...)") + " " +
                    nameValue.name + " " +
                    ResourceUtils.getStringResource(2131886249, "getString(...)")
        }
        val invoke = _largeItem.button
        invoke.text = displayText
        val dirSummary = bean
        val appJumpUtils = dialog
        val jumpHandler = fragment
        // Type 1 of GroupDialogClickListener2 receives the group first, then the fragment, the app
        // bean and the dialog.
        val invoke_number = GroupDialogClickListener2(nameValue, jumpHandler, dirSummary, appJumpUtils, 1)
        invoke.setOnClickListener(invoke_number)
        return Unit
    }
}
