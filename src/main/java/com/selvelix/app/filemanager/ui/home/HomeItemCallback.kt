/*
 * Serves two roles chosen by kind, and only kind 0 may use invoke, because invoke casts target to
 * HomeActivity.
 */
package com.selvelix.app.filemanager.ui.home

import android.view.View
import androidx.databinding.ViewDataBinding
import ansh0.ehgo4.ex1k8.filemanager.model.DeviceInfo
import app.databinding.DeviceInfoItemBinding
import app.wifi.settings.WifiClickListener
import gridadapter.ItemHolder
import recycler.BindCallback

/**
 * kind 0: focus and click of a tab of HomeActivity (target); kind 1: binds a volume tile of the
 * local volume fragment, whose click opens that volume.
 */
class HomeItemCallback(private val kind: Int, private val target: Any) : (ItemHolder, View, Boolean) -> Unit,
    BindCallback<DeviceInfo> {

    constructor(owner: HomeActivity) : this(0, owner)

    override fun invoke(holder: ItemHolder, focusedView: View, isClick: Boolean) {
        val owner = target as HomeActivity
        val position = holder.bindingAdapterPosition
        // The selected state follows the grid's selectedPosition, so only the tile at that
        // position looks selected whenever focus changes.
        focusedView.isSelected = position == owner.binding.grid.selectedPosition
        if (isClick) {
            // The page switches without smooth scrolling, and then the permission check runs for
            // the clicked position.
            owner.binding.pager.setCurrentItem(position, false)
            owner.maybeRequestPermission(position)
        }
    }

    override fun onBind(binding: ViewDataBinding, item: DeviceInfo, position: Int) {
        val itemBinding = binding as DeviceInfoItemBinding
        itemBinding.deviceInfo = item
        itemBinding.icon.setImageResource(item.icon)
        // These calls force the data binding to apply immediately, so the tile shows the new item
        // before the click listener is attached.
        itemBinding.invalidateAll()
        itemBinding.executePendingBindings()
        itemBinding.root.setOnClickListener(WifiClickListener(1, itemBinding.root, item))
    }
}
