/*
 * Runs a TV search page where the search view feeds keywords through applySearchKeyword to
 * SearchViewModel, whose searchResults and searchStatus LiveData are observed through
 * SearchResultCallback. containerFrame and rootLayout swap visibility depending on the search
 * state, and resultGrid uses two columns while pagerGrid uses six. stateView shows failure states
 * along with retryAction. Back handling reads searchMode and the current focus to decide between
 * restoring focus and leaving the page.
 */
package ansh0.ehgo4.ex1k8.search

import app.ui.actions.SelectableAdapterHolder
import app.adapter.TaggedDelegate
import android.net.ConnectivityManager
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ansh0.ehgo4.ex1k8.R
import app.jalvatra.ClickListener
import com.tv.base.ui.BaseDBActivity
import com.tv.base.ui.search.SearchVodAdapter
import androidx.core.content.ContextCompat
import app.core.AppHelper
import app.databinding.SearchPageBaseBinding
import app.weather.ui.CityScrollListener
import app.appmanager.helpers.LiveDataObserver
import app.search.BackKeyHandler
import app.search.HotSearchLoader
import app.search.SearchActivityKeyHandler
import app.search.SearchResultCallback
import app.search.SearchViewModel
import app.util.ResourceUtils

class SearchActivity : BaseDBActivity<SearchViewModel, ViewDataBinding?>() {
    var loader: SelectableAdapterHolder? = null
    var vodAdapter: SearchVodAdapter? = null
    @JvmField var searchMode: Boolean = false

    @JvmField val resultWidth: Int =
        ResourceUtils.dpToPxDefault(1, 790f, 0.5f).toInt()
    override fun createViewDataBinding(): ViewDataBinding {
        val inflated: SearchPageBaseBinding =
            DataBindingUtil.inflate(layoutInflater, 2131623973, null, false, null)
        return inflated
    }

    val retryAction: TaggedDelegate = TaggedDelegate(27, this)

    public override fun init() {
        pageBinding.searchView.setSearchBorder(SearchActivityKeyHandler(this))
        pageBinding.searchView.setSearchTextChange(SearchActivityKeyHandler(this))

        pageBinding.resultGrid.setNumColumns(2)

        pageBinding.resultGrid.getLayoutManager()?.let { it.setAutoMeasureEnabled(true) }
        // A dp value becomes pixels by rounding half up: 60 dp at density 1.5 is 90.0, and adding
        // 0.5 then truncating gives 90.
        pageBinding.resultGrid
            .setHorizontalSpacing((TypedValue.applyDimension(1, 60f, this.resources.displayMetrics) + 0.5f).toInt())
        pageBinding.resultGrid
            .setVerticalSpacing((TypedValue.applyDimension(1, 6f, this.resources.displayMetrics) + 0.5f).toInt())
        pageBinding.resultGrid.setOverstepBorderListener(BackKeyHandler())
        // Recycled views.
        // ------------------------------------------------------------------------------------
        val columnCount = 6
        pageBinding.pagerGrid.setNumColumns(columnCount)
        pageBinding.pagerGrid.setColumns(columnCount)
        pageBinding.pagerGrid.setCacheRows(4)

        // Up to 12 spare views of type 0 are pooled, which equals two rows at six columns.
        pageBinding.pagerGrid.recycledViewPool.setMaxRecycledViews(0, 12)
        // ------------------------------------------------------------------------------------

        pageBinding.pagerGrid.setRepeatCount(3)

        pageBinding.pagerGrid.smoothScrollByBehavior = ClickListener(27)
        pageBinding.pagerGrid.smoothScrollSpeedFactor = 3f

        val space: Int = this.resources.getDimension(R.dimen.fine_size_10).toInt()
        pageBinding.pagerGrid.setHorizontalSpacing(space)
        pageBinding.pagerGrid.setVerticalSpacing(space)

        pageBinding.pagerGrid.setPageCallback(SearchActivityKeyHandler(this))
        pageBinding.pagerGrid.setOverstepBorderListener(SearchActivityKeyHandler(this))
        pageBinding.pagerGrid.addOnScrollListener(CityScrollListener(6, this))

        // Both observers share SearchResultCallback and are told apart only by the second
        // argument, 0 for results and 1 for status.
        val mvAllResultData = (this.viewModel!! as SearchViewModel).searchResults
        mvAllResultData.observe(this, LiveDataObserver(
            SearchResultCallback(
                this,
                0
            ), 3
        ))

        val searchCompleteState = (this.viewModel!! as SearchViewModel).searchStatus
        searchCompleteState.observe(this, LiveDataObserver(
            SearchResultCallback(
                this,
                1
            ), 3
        ))

        // The page starts with containerFrame shown and rootLayout hidden; applySearchKeyword with
        // empty input and restoreFocusState in search mode return to this same state.
        pageBinding.containerFrame.setVisibility(View.VISIBLE)
        pageBinding.rootLayout.setVisibility(View.INVISIBLE)

        val searchViewModel = this.viewModel!! as SearchViewModel
        // Hot searches are requested through the view model's task runner, and the adapter is
        // emptied so no earlier results show.
        searchViewModel.launchTask(false, true, { HotSearchLoader(searchViewModel).load() })
        if (this.vodAdapter != null) {
            this.vodAdapter!!.removeAll()
        }

        pageBinding.searchView.requestFocusO()
    }

    override fun onBackPressed() {
        // The fail view is slid back first; scrollBack is true only when the scroll view is
        // shifted right and the failure state is showing.
        this.slideFailView(false)
        val scrollBack = pageBinding.searchScroll.getScrollX() > 0 && pageBinding.stateView.isShowFail
        // With focus outside pagerGrid and no scroll to undo, the activity closes when the back
        // control has focus or searchDel returns false, and otherwise the press is consumed; any
        // other case restores focus instead.
        if (pageBinding.pagerGrid.findFocus() == null && !scrollBack) {
            if (pageBinding.searchView.backHaveFocus() || !pageBinding.searchView.searchDel()) super.onBackPressed()
            return
        }
        this.restoreFocusState()
    }

    fun restoreFocusState() {
        pageBinding.searchScroll.smoothScrollTo(0, 0)
        // searchMode picks the focus target: the result grid with the failure view hidden, or the
        // search view's back position.
        if (this.searchMode) {
            pageBinding.containerFrame.setVisibility(View.VISIBLE)
            pageBinding.rootLayout.setVisibility(View.INVISIBLE)
            pageBinding.stateView.hide()
            pageBinding.resultGrid.requestFocus()
        } else {
            pageBinding.searchView.requestFocusBack()
        }
    }

    override fun showFailDataInfo(tip: String) {
        // The tip text is ignored; the state view always shows type 3 with the retry action.
        pageBinding.stateView.showWithType(3, retryAction)
    }

    override fun showFailInfo(tip: String) {
        pageBinding.containerFrame.setVisibility(View.INVISIBLE)
        pageBinding.rootLayout.setVisibility(View.INVISIBLE)
        if (this.vodAdapter != null) {
            this.vodAdapter!!.removeAll()
        }

        val cm =
            AppHelper.instance.applicationContext.getSystemService(CONNECTIVITY_SERVICE)
        // Type 2 means a connected active network; a missing connectivity service, no active
        // network or a disconnected one all give type 1.
        val stateType: Int =
            if ((cm is ConnectivityManager) && cm.activeNetworkInfo?.isConnected == true) {
                2
            } else {
                1
            }
        pageBinding.stateView.showWithType(stateType, retryAction)
        super.showFailInfo(tip)
    }

    fun slideFailView(slideOut: Boolean) {
        // Sliding out shifts the view by 395 dp in whole pixels, for example 790 px at density 2;
        // sliding in resets it to 0.
        pageBinding.stateView.setTranslationX(if (slideOut) (TypedValue.applyDimension(1, 395f, this.resources.displayMetrics) + 0.5f).toInt().toFloat() else 0f)
    }

    fun applySearchKeyword(input: String?, completeEnter: Boolean) {
        (this.viewModel!! as SearchViewModel).search(input, completeEnter)
        if (input == null || input.length == 0) {
            pageBinding.stateView.hide()
            pageBinding.rootLayout.setVisibility(View.INVISIBLE)
            pageBinding.containerFrame.setVisibility(View.VISIBLE)
        } else {
            val sb = StringBuilder()
            sb.append("  \u201c")
            sb.append(input)
            sb.append("\u201d")
            val keyword = sb.toString()
            val span = SpannableString(
                keyword + "全部结果"
            )
            // The color runs from index 2, after the two spaces, to the end of keyword: for input
            // ab the keyword has length 6, so the quoted ab is colored and the fixed suffix is
            // not.
            span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_aeaeae)),
                2,
                keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            pageBinding.hintText.setText(span)
        }
    }
    /**
     * Casts the base binding on each access, so it throws if the binding is null or of another
     * type.
     */
    val pageBinding: SearchPageBaseBinding
        get() = this.binding!! as SearchPageBaseBinding

    companion object {
        const val zeroValue = 0
    }
}
