/*
 * Reacts to selection changes in a TV grid in one of two modes. Mode 0 treats the grid as a paged
 * grid and asks the search view model for the next page when the selected row implies more items
 * than the adapter holds. Any other mode moves the selected state from the old view to the new
 * one, records the position, and notifies the SkinFocusHelper focus callback.
 */
package com.tv.libflow.widget

import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import ansh0.ehgo4.ex1k8.search.SearchActivity
import app.search.SearchActivityKeyHandler
import app.search.SearchViewModel
import app.skin.SkinFocusHelper

class GridEventListener(val grid: TvSelectedVerticalGridView, val mode: Int) : OnChildViewHolderSelectedListener() {

    override fun onChildViewHolderSelected(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder?, position: Int, subPosition: Int) {
        when (mode) {
            0 -> {
                val view = grid as TvPagerVerticalGridView
                val adapter = view.adapter
                if (adapter != null) {
                    val count = adapter.itemCount
                    // Example with spanCount 4, currentPage 2 and position 9: row is 2,
                    // currentPage becomes 4 and itemCount is 16. If the adapter holds 12 items, 16
                    // > 12 and a fetch is considered.
                    val row = position / view.spanCount
                    val currentPage = view.currentPage + row
                    val itemCount = view.spanCount * currentPage
                    // Load the next page once the visible rows reach past the loaded items
                    if (itemCount > count && view.keyHandler != null) {
                        val handler = view.keyHandler as SearchActivityKeyHandler
                        val vm = SearchActivity.zeroValue
                        val activity = handler.activity
                        val viewModel = activity.viewModel as SearchViewModel
                        // The fetch is issued only when nothing is loading, a non-empty last query
                        // exists and nextPage() on the page manager returns a positive value.
                        if (!viewModel.loading) {
                            val lastQuery = viewModel.lastQuery
                            if (lastQuery != null && lastQuery.isNotEmpty()) {
                                val manager = viewModel.pageManager
                                if (manager != null) {
                                    val nextPage = manager.nextPage()
                                    if (nextPage > 0) {
                                        viewModel.fetchPage(viewModel.lastQuery!!, false)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // The previous view is captured before refreshSelection so the focus callback can
                // receive both the old and the new view.
                val oldView = grid.selectedView
                grid.refreshSelection()
                val currentView = grid.selectedView
                if (currentView != null) {
                    // The current view is cleared first so that only the newly recorded view ends
                    // up marked as selected.
                    currentView.isSelected = false
                }
                // A null holder means selection was lost, which is recorded as position -1.
                if (holder == null) {
                    grid.selectedView = null
                    grid.selectedPosition = -1
                } else {
                    val newView = holder.itemView
                    grid.selectedView = newView
                    grid.selectedPosition = position
                }
                // A locked grid records the selection but does not mark the view as selected.
                if (!grid.isLocked) {
                    val view = grid.selectedView
                    if (view != null) {
                        view.isSelected = true
                    }
                }
                if (grid.focusCallback != null) {
                    val callback = grid.focusCallback
                    val newView = grid.selectedView
                    grid.refreshSelection()
                    (callback as SkinFocusHelper).updateFocus(oldView, newView)
                }
            }
        }
    }

    private fun onItemSelected(holder: RecyclerView.ViewHolder, position: Int) {
    }

    private fun onItemUnselected(holder: RecyclerView.ViewHolder, position: Int) {
    }
}
