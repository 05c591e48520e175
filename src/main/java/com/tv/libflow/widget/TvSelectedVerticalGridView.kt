package com.tv.libflow.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.leanback.widget.VerticalGridView

/**
 * A VerticalGridView that keeps its selected child marked selected and hands direction keys that
 * would leave it to an OnBackKeyListener.
 */
open class TvSelectedVerticalGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : VerticalGridView(context, attrs, defStyle), SelectedGrid {

    override var selectedView: View? = null
    override var isLocked = false
    override var clearSelectedOnLeave = false
    override var borderListener: OnBackKeyListener? = null

    /** Told of each selection change through GridEventListener (the skin page's focus helper). */
    var focusCallback: Any? = null

    init {
        addOnChildViewHolderSelectedListener(SelectionListener(this))
    }

    fun setOverstepBorderListener(listener: OnBackKeyListener?) {
        borderListener = listener
    }

    fun setOnChildSelectedChangeListener(callback: Any?) {
        focusCallback = callback
    }

    fun setClearSelected(clear: Boolean) {
        clearSelectedOnLeave = clear
    }

    fun isEmptyView(): Boolean = (adapter?.itemCount ?: 0) == 0

    /** Redraws the children after their selected marks changed. */
    fun refreshSelection() {
        invalidate()
    }

    override fun focusSearch(focused: View?, direction: Int): View? =
        borderFocusSearch(focused, direction, super.focusSearch(focused, direction))
}
