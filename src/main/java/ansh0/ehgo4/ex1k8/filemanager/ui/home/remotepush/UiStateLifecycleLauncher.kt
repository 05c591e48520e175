/*
 * Shows the view model's record status in the fragment's grid while the view lifecycle is at least
 * STARTED.
 */
package ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import unics.rval.RvalItemBridgeAdapter

internal class UiStateLifecycleLauncher(private val fragment: RemotePushFragment) {
    suspend fun launch() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val viewModel = fragment.viewModel
            viewModel.remotePushStatus.collectLatest { state ->
                Log.i(null, "home recordUiStateFlow=$state", null)
                val items = state.items
                // Items are shown only when loading has finished, there is no error and the list
                // is not empty; otherwise the grid is hidden.
                val showItems = state.loading.not() && state.error == null && items.isNotEmpty()
                if (showItems) {
                    // The count is read before setItems so that a change in size can be detected.
                    // For example, 3 items before and 5 after moves focus to the grid 50 ms later,
                    // and equal counts leave focus alone.
                    val fromCount = (fragment.binding.gridView.adapter as RvalItemBridgeAdapter).itemCount
                    val toCount = items.size
                    (fragment.binding.gridView.adapter as RvalItemBridgeAdapter).objectAdapter.setItems(items, viewModel.cache)
                    fragment.binding.gridView.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                    if (fromCount != toCount){
                        fragment.binding.gridView.postDelayed({
                            fragment.binding.gridView.requestFocus()
                        }, 50L)
                    }
                } else {
                    fragment.binding.gridView.visibility = View.GONE
                }
            }
        }
    }
}
