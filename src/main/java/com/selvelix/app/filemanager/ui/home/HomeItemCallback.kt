package com.selvelix.app.filemanager.ui.home

import android.view.View
import gridadapter.ItemHolder

class HomeItemCallback(private val owner: HomeActivity) : (ItemHolder, View, Boolean) -> Unit {
    override fun invoke(holder: ItemHolder, focusedView: View, isClick: Boolean) {
        val position = holder.bindingAdapterPosition
        // Only the grid's selected position stays selected; other items are cleared on each call.
        focusedView.isSelected = position == owner.binding.grid.selectedPosition
        if (isClick) {
            owner.binding.pager.setCurrentItem(position, false)
            // The permission check is made only on click.
            owner.maybeRequestPermission(position)
        }
    }
}
