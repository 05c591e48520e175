/*
 * Shows or hides the fragment's sub-app grid and right panel for each HomeSubInfo: a non-empty
 * subAppList fills the grid, a null value or empty list hides both.
 */
package app.appmanager.helpers

import android.view.View
import ansh0.ehgo4.ex1k8.ui.home.HomeSubInfo
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment
import app.home.setting.ItemClickHandler
import app.adapter.TaggedDelegate

internal class SubAppListHandler(private val fragment: AppManagerFragment) {
    suspend fun invoke(value: HomeSubInfo?) {
        if (!(value == null || value.subAppList.isNullOrEmpty())) {
            fragment.apply {
                // The adapter and its focus and click listeners are made once and kept in
                // promoteAdapter; later values only replace its items.
                if (promoteAdapter == null) {
                    val adapter = SubAppAdapter()
                    adapter.setOnItemFocusChangeListener(TaggedDelegate(2, this))
                    adapter.setOnItemClickListener(ItemClickHandler(5, this))
                    promoteAdapter = adapter
                    binding.gridView.adapter = promoteAdapter
                }
                // The list is diffed with the fragment's itemDiffCallback rather than rebuilt.
                promoteAdapter?.setItems(
                    (value?.subAppList ?: emptyList<Any>()),
                    itemDiffCallback
                )
                binding.gridView.visibility = View.VISIBLE
                binding.rightPanel.visibility = View.VISIBLE
            }
        } else {
            fragment.apply {
                binding.gridView.visibility = View.GONE
                binding.rightPanel.visibility = View.GONE
            }
        }
    }
}
