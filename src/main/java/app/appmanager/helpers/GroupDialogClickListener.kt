package app.appmanager.helpers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ansh0.ehgo4.ex1k8.data.model.AppBean
import app.action.ActionHelper
import app.logs.LogUploader

class GroupDialogClickListener(
    private val adapter: AppListAdapter2,
    private val viewHolder: RecyclerView.ViewHolder,
    private val item: AppBean,
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val listAdapter = adapter
        val app = listAdapter.listener
        val isGroupHolder = listAdapter is AppManagerAdapter
        val bean = item
        val fragmentManager = app.fragment.childFragmentManager
        // isGroupHolder and bean reach the dialog only when it is created. A dialog cached under
        // the tag keeps the values it was created with.
        val dialog = (fragmentManager.findFragmentByTag("AppGroupDialog") as? AppGroupDialogFragment)
            ?: run {
                LogUploader.logInfo("AndroidAutoSize", "NO CACHE")
                ActionHelper.createGroupDialog(
                    app.fragment.viewModel as AppManagerViewModel,
                    isGroupHolder,
                    bean
                ).apply { app.fragment.dialog = this }
            }

        // show on an already added fragment throws, so repeated clicks are ignored.
        if (!dialog.isAdded) {
            dialog.show(fragmentManager, "AppGroupDialog")
        }
    }
}
