/*
 * Handles the confirm click of the new-group dialog. It checks the name field and, if the field
 * has text, asks GlobalRepository to create a group holding the chosen app. The repository gets
 * two callbacks: an ActionCallback in mode 0, which refreshes the fragment, dismisses the dialog
 * and runs the caller's action, and a FragmentToastAction with code 3.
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
import app.util.ToastUtils

class AddGroupClickListener(
    val dialogBinding: DialogBinding,
    val fragment: AppManagerFragment,
    val bean: AppBean,
    val dialog: Dialog,
    val action: Action
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val r: Int = AppManagerFragment.gridSpacingSmall
        val binding: DialogBinding = dialogBinding
        val input = binding.nameInput as EditText

        // Null or empty text shows a toast and puts focus back on the input. It returns before
        // anything reaches the repository, so the dialog stays open.
        if (input.text.isNullOrEmpty()) {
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

        // The name is used exactly as typed, with no trimming. The group starts with a single
        // child for bean.pkgName, held in an ArrayList so that later additions can append to it.
        GlobalRepository.addAppGroup(
            AppGroup(
                name = input.text.toString(),
                children = ArrayList(
                    listOf(
                        AppGroup.AppGroupChild(
                            packageName = bean.pkgName
                        )
                    )
                )
            ),
            ActionCallback(fragment, dialog, action, 0),
            FragmentToastAction(fragment, 3)
        )
    }
}
