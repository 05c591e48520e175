package com.tv.libflow.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

/**
 * The search result grid: a TvSelectedVerticalGridView that knows its column count, how many rows
 * beyond the selected one should be loaded, and the page callback that loads them.
 */
class TvPagerVerticalGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TvSelectedVerticalGridView(context, attrs, defStyle) {

    var spanCount = 1
        private set
    private var cacheRows = 0
    private var repeatCount = 0

    /** The page callback (SearchActivityKeyHandler), read by GridEventListener to load the next page. */
    var keyHandler: WidgetKeyListener? = null
        private set

    /** Rows beyond the selected one that should already be loaded. */
    val currentPage: Int
        get() = cacheRows

    // Leanback 1.0's grid has no smooth-scroll behaviour or speed hooks; the values are kept here.
    var smoothScrollByBehavior: Any? = null
    var smoothScrollSpeedFactor = 1f

    init {
        // Each selection change checks whether the next page is due.
        addOnChildViewHolderSelectedListener(GridEventListener(this, 0))
    }

    fun setColumns(columns: Int) {
        spanCount = columns
    }

    fun setCacheRows(rows: Int) {
        cacheRows = rows
    }

    /** While a direction key is held, only every count-th repeat moves the selection. */
    fun setRepeatCount(count: Int) {
        repeatCount = count
    }

    fun setPageCallback(callback: WidgetKeyListener?) {
        keyHandler = callback
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (repeatCount > 1 && event.action == KeyEvent.ACTION_DOWN && event.repeatCount > 0 &&
            event.repeatCount % repeatCount != 0) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }
}
