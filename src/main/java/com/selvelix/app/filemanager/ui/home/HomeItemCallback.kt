package com.selvelix.app.filemanager.ui.home

import android.view.View

class HomeItemCallback(private val owner: HomeActivity) : (w6.f_2, View, Boolean) -> Unit {
    override fun invoke(holder: w6.f_2, focusedView: View, isClick: Boolean) {
        val position = holder.a()
        // Only the grid's selected position stays selected; other items are cleared on each call.
        focusedView.isSelected = position == owner.binding.grid.selectedPosition
        if (isClick) {
            owner.binding.pager.setCurrentItem(position, false)
            // The permission check is made only on click.
            owner.maybeRequestPermission(position)
        }
    }
}
