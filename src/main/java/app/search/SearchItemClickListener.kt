/*
 * Handles item clicks on the search page, with the behaviour fixed by the type given at
 * construction. Type 0 turns a clicked hot-search item into a new keyword search and moves the
 * page over to the result grid. Any other type hands the clicked item's ext and apkInfo to
 * AppJumpHandler.
 */
package app.search

import android.view.View
import androidx.leanback.widget.Presenter
import ansh0.ehgo4.ex1k8.search.SearchActivity
import ansh0.ehgo4.ex1k8.search.model.DataItem
import app.databinding.SearchPageBaseBinding
import app.launch.intent.AppJumpHandler
import com.tv.base.data.search.BaseItemInfo
import app.util2.OnItemClickListener

class SearchItemClickListener(private val activity: SearchActivity, private val type: Int) :
    OnItemClickListener {
    override fun onItemClick(container: View, item: Presenter.ViewHolder?, data: Any?, position: Int) {
        when (this.type) {
            0 -> {
                // Earlier vod results are cleared before the new keyword search. These view steps
                // run even when data is not a DataItem; only the keyword call depends on it.
                this.activity.vodAdapter?.removeAll()
                this.activity.searchMode = true
                (this.activity.binding as SearchPageBaseBinding).containerFrame.setVisibility(
                    View.INVISIBLE
                )
                if (data is DataItem) {
                    this.activity.applySearchKeyword(data.name.toString(), true)
                }
                (this.activity.binding as SearchPageBaseBinding).searchScroll.smoothScrollTo(
                    this.activity.resultWidth,
                    0
                )
                this.activity.slideFailView(true)
                (this.activity.binding as SearchPageBaseBinding).pagerGrid.requestFocus()
            }

            else -> if (data is BaseItemInfo) {
                // For non-zero types, a clicked item that is not a BaseItemInfo is ignored.
                AppJumpHandler.handleAppJump(
                    this.activity,
                    data.ext,
                    data.apkInfo
                )
            }
        }
    }
}
