/*
 * Binds a tab's title and, once the view is posted, gives focus to the start tab: position 0 when
 * local, position 1 otherwise.
 */
package com.selvelix.app.filemanager.ui.home

import android.widget.TextView
import ansh0.ehgo4.ex1k8.R
import gridadapter.ItemHolder

class HomeItemBinder(private val inLocal: Boolean) : (ItemHolder) -> Unit {
    override fun invoke(holder: ItemHolder) {
        val item = holder.rawValue as HomeTab
        val position = holder.bindingAdapterPosition
        if ((inLocal && position == HomeActivity.START_POSITION) || (!inLocal && position == HomeActivity.START_POSITION + 1)) {
            holder.view.post { holder.view.requestFocus() }
        }
        holder.view.findViewById<TextView>(R.id.name).setText(item.titleRes)
    }
}
