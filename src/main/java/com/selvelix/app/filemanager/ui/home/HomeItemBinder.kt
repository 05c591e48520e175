package com.selvelix.app.filemanager.ui.home

import android.widget.TextView
import com.tv.base.R

class HomeItemBinder(private val inLocal: Boolean) : (w6.f_2) -> Unit {
    override fun invoke(holder: w6.f_2) {
        val item = holder.b as HomeTab
        val position = holder.a()
        // Focuses the starting tab, 0 when inLocal and 1 otherwise; posted to run after binding
        // finishes.
        if ((inLocal && position == HomeActivity.START_POSITION) || (!inLocal && position == HomeActivity.START_POSITION + 1)) {
            holder.view.post { holder.view.requestFocus() }
        }
        (holder.b(R.id.name) as TextView).setText(item.titleRes)
    }
}
