/*
 * Receives loaded search data as a plain (Any?) -> Unit callback and renders it into the search
 * page, with the branch fixed by the type passed at construction. Type 0 treats the result as a
 * list for the selectable resultGrid. Any other type treats it as SearchData and shows its vod
 * items in pagerGrid, paging through the view model's pageManager. Both grid adapters are created
 * lazily on the first non-empty result and kept on the activity, so later calls only update their
 * data.
 */
package app.search

import android.view.View
import androidx.lifecycle.viewModelScope
import ansh0.ehgo4.ex1k8.search.SearchActivity
import app.jalvatra.ClickListener
import app.databinding.SearchPageBaseBinding
import app.ui.actions.SelectableAdapterHolder
import com.tv.base.data.search.SearchData
import com.tv.base.ui.search.SearchVodAdapter

class SearchResultCallback(@JvmField val activity: SearchActivity, @JvmField val type: Int) :
    (Any?) -> Unit {
    override operator fun invoke(result: Any?) {
        val activity = this.activity
        when (this.type) {
            0 -> {
                // A null or empty list leaves the page as it was; this branch never touches the
                // state view in that case.
                val data = result as MutableList<Any?>?
                if (data != null && !data.isEmpty()) {
                    (activity.binding as SearchPageBaseBinding).containerFrame.setVisibility(
                        View.VISIBLE
                    )
                    // The holder is created once, so its click and focus listeners and its binding
                    // to resultGrid are set up a single time. Clicks on it run the type 0 path of
                    // SearchItemClickListener, which starts a keyword search.
                    if (activity.loader == null) {
                        activity.loader = SelectableAdapterHolder(activity)
                        activity.loader?.setOnItemClickListener(
                            SearchItemClickListener(
                                activity,
                                0
                            )
                        )
                        activity.loader?.setOnItemFocusChangeListener(ClickListener(26))
                        (activity.binding as SearchPageBaseBinding).resultGrid.setClearSelected(true)

                        (activity.binding as SearchPageBaseBinding).resultGrid.setAdapter(activity.loader)
                    }
                    activity.loader?.setData(data)
                    (activity.binding as SearchPageBaseBinding).stateView.hide()
                }
            }

            else -> {
                (result as SearchData?)?.vod?.data?.takeIf { it.isNotEmpty() }?.let {
                    (activity.binding as SearchPageBaseBinding).containerFrame.setVisibility(
                        View.INVISIBLE
                    )
                    (activity.binding as SearchPageBaseBinding).rootLayout.setVisibility(View.VISIBLE)
                    (activity.binding as SearchPageBaseBinding).stateView.hide()

                    // The vod adapter is built once from the pager grid, the activity, a shadow
                    // provider and the view model's coroutine scope. Its clicks use the non-zero
                    // path of SearchItemClickListener.
                    if (activity.vodAdapter == null) {
                        activity.vodAdapter = SearchVodAdapter(
                            (activity.binding as SearchPageBaseBinding).pagerGrid,
                            activity,
                            ShadowDrawableProvider(),
                            activity.viewModel.viewModelScope
                        )
                        activity.vodAdapter?.setOnItemClickListener(
                            SearchItemClickListener(
                                activity,
                                1
                            )
                        )
                        (activity.binding as SearchPageBaseBinding).pagerGrid.setAdapter(activity.vodAdapter)
                    }
                    (activity.viewModel as SearchViewModel).pageManager?.let { pageManager ->
                        if (pageManager.getCurrentPage() == 1) {
                            (activity.binding as SearchPageBaseBinding).pagerGrid.setAdapter(null)
                            // Page 1 replaces the contents: the adapter is detached from pagerGrid
                            // while its data is reset, then reattached. Later pages append, and
                            // without a pageManager every result appends.
                            activity.vodAdapter?.setData(it)
                            (activity.binding as SearchPageBaseBinding).pagerGrid.setAdapter(activity.vodAdapter)
                        } else {
                            activity.vodAdapter?.addData(it)
                        }
                    } ?: activity.vodAdapter?.addData(it)
                }
                    // nothing shown: an empty first page switches to the empty state
                    ?: (activity.viewModel as SearchViewModel).pageManager?.let { paginator ->
                        if (paginator.getCurrentPage() == 1) {
                            (activity.binding as SearchPageBaseBinding).containerFrame.setVisibility(
                                View.INVISIBLE
                            )
                            (activity.binding as SearchPageBaseBinding).rootLayout.setVisibility(View.GONE)
                            (activity.binding as SearchPageBaseBinding).stateView.showWithType(
                                4,
                                null
                            )
                        }
                    }
            }
        }
    }
}
