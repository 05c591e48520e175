/*
 * Handles the confirm click of a group dialog in one of two ways, chosen by flag. With flag 0 it
 * renames the bean's group from the dialog's name input; with any other value it adds the bean's
 * package to the AppGroup passed as payload. The type of payload therefore depends on flag, a
 * DialogBinding or an AppGroup, and a mismatch throws on the cast. Each path finishes through a
 * DialogDismissAction whose mode matches the path.
 */
package app.appmanager.helpers

import android.app.Dialog
import android.view.View
import android.widget.EditText
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.data.model.AppGroup
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment
import app.core.AppHelper
import app.databinding.DialogBinding
import app.item.DeferredProvider
import app.util.ToastUtils

class GroupDialogClickListener2(
    val payload: Any,
    val fragment: AppManagerFragment,
    val bean: AppBean,
    val dialog: Dialog,
    val flag: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(flag) {
            0 -> renameGroup(view)
            else -> addToGroup(view)
        }
    }

    fun renameGroup(view: View?) {
        val r: Int = AppManagerFragment.gridSpacingSmall
        val binding: DialogBinding = payload as DialogBinding
        val input = binding.nameInput as EditText

        // An empty name shows a toast, refocuses the input and leaves the group untouched.
        if (input.text == null || input.text.isEmpty()) {
            ToastUtils.showToast(
                fragment.requireContext(),
                AppHelper.getAppContext().getString(
                    R.string.group_name_empty_tip
                ),
                0
            )
            input.requestFocus()
            return
        }

        // With no group for bean.groupId the click does nothing: no update is made and the dialog
        // stays open.
        val appGroup =
            GlobalRepository.getAppGroup(
                bean.groupId
            )
                ?: return
        // The name is set on the fetched group object, exactly as typed, before it is saved.
        appGroup.name = input.text.toString()

        GlobalRepository.updateAppGroup(
            appGroup,
            DialogDismissAction(fragment, dialog, 0),
            FragmentToastAction(fragment, 1)
        )
    }

    fun addToGroup(view: View?) {
        val r: Int = AppManagerFragment.gridSpacingSmall
        val group = payload as AppGroup

        // For id 1001 no child is added; the app options dialog is opened instead, with
        // DeferredProvider(7, dialog).
        if (group.id == 1001L) {
            fragment.showAppOptionsDialog(
                bean,
                DeferredProvider(7, dialog)
            )
        } else {
            // The child is appended without checking whether the package is already listed, and
            // only a dismiss callback is passed on.
            group.children.add(
                AppGroup.AppGroupChild(
                    packageName = bean.pkgName
                )
            )
            GlobalRepository.updateAppGroup(
                group,
                DialogDismissAction(fragment, dialog, 1)
            )
        }
    }
}
