package app.appmanager.helpers

import android.view.View
import android.view.ViewParent
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.recyclerview.widget.RecyclerView
import ansh0.ehgo4.ex1k8.ui.home.SubCuratedInfo
import app.launch.intent.AppJumpHandler
import app.leanback.ItemClickHelper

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
            else-> {
                val v = view
                val parent: ViewParent? = v?.parent
                var currentHolder: ItemBridgeAdapter.ViewHolder? = null
                if (parent is RecyclerView && v != null) {
                    // Only rows backed by an ItemBridgeAdapter holder are handled. The click is
                    // dispatched first, then the listener is told, if one is set, with second as
                    // the row view.
                    val holder = parent.getChildViewHolder(v)
                    if (holder is ItemBridgeAdapter.ViewHolder) currentHolder = holder

                    if (currentHolder!=null) {
                        val clickHelper = first as ItemClickHelper
                        clickHelper.dispatchClick(v,currentHolder)
                        clickHelper.listener?.onItemClicked(second as View,currentHolder.viewHolder,currentHolder.item,currentHolder.absoluteAdapterPosition)
                    }
                }
            }
        }
    }
}
