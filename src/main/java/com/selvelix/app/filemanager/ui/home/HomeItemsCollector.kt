/*
 * Collects the view model's tab list and, on each emission, diffs it into the pager adapter,
 * replaces the grid items, and selects the start tab; collectLatest drops an update that is still
 * in progress when a newer list arrives.
 */
package com.selvelix.app.filemanager.ui.home

import androidx.leanback.widget.O_2
import app.ui.actions.ItemDiffCallback
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.flow.collectLatest
import unics.rval.RvalItemBridgeAdapter

class HomeItemsCollector(private val activity: HomeActivity, private val inLocal: Boolean) {

    suspend fun collect() {
        activity.viewModel.tabs.collectLatest { tabs -> updateItems(tabs) }
    }

    private fun updateItems(tabs: List<HomeTab>) {
        val adapter = activity.pagerAdapter

        // The diff must be computed against the old list before it is cleared, and the new
        // contents must be in place before the updates are dispatched.
        val diff = DiffUtil.calculateDiff(O_2(adapter.tabs, tabs))
        adapter.tabs.clear()
        adapter.tabs.addAll(tabs)
        diff.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))

        val gridAdapter = activity.binding.grid.adapter as RvalItemBridgeAdapter
        gridAdapter.objectAdapter.setItems(tabs, ItemDiffCallback(11))

        val targetPosition = if (inLocal) HomeActivity.START_POSITION else HomeActivity.START_POSITION + 1
        activity.binding.grid.selectedPosition = targetPosition
        // Posted so the page change runs after the grid and pager have processed the new items.
        activity.binding.grid.post { activity.binding.pager.setCurrentItem(targetPosition, false) }
    }
}
