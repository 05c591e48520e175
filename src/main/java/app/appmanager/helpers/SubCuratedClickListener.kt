package app.appmanager.helpers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ansh0.ehgo4.ex1k8.ui.home.SubCuratedInfo
import app.launch.intent.AppJumpHandler

class SubCuratedClickListener(private val kind:Int,private val first:Any,private val second:Any): View.OnClickListener {
    override fun onClick(view: View?) {
        when(kind) {
            0-> {
                // second must be the clicked row's holder, and first the SubCuratedInfo whose
                // jumpValue drives the install.
                val holder = second as RecyclerView.ViewHolder
                AppJumpHandler.handleInstallDefault(
                    (first as SubCuratedInfo).jumpValue,
                    ViewHolderCallback(holder, 0),
                    ViewHolderAction(holder, 3),
                    ViewHolderAction(holder, 4),
                    ViewHolderAction(holder, 5)
                )
            }
            // Other kinds were the grid adapter's own click plumbing (app.leanback.ItemClickHelper),
            // which no caller builds; app.adapter.AppListAdapter dispatches its clicks itself.
            else -> {}
        }
    }
}
