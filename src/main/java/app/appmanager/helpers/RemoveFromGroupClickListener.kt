/*
 * On click, removes the bean from its group through the repository, handing it a mode-2
 * GroupDialogAction for the parent dialog, then dismisses the move dialog.
 */
package app.appmanager.helpers

import android.view.View
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.data.model.AppBean

class RemoveFromGroupClickListener(
    private val bean: AppBean,
    private val dialog: AppMoveDialogFragment,
    private val parent: AppGroupDialogFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        GlobalRepository.removeFromGroup(bean, null, GroupDialogAction(parent, 2))
        dialog.dismissAllowingStateLoss()
    }
}
