package com.tv.libflow.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.leanback.widget.HorizontalGridView

/**
 * A HorizontalGridView that keeps its selected child marked selected and hands direction keys
 * that would leave it to an OnBackKeyListener.
 */
class TvSelectedHorizontalGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : HorizontalGridView(context, attrs, defStyle), SelectedGrid {

    override var selectedView: View? = null
    override var isLocked = false
    override var clearSelectedOnLeave = false
    override var borderListener: OnBackKeyListener? = null

    init {
        addOnChildViewHolderSelectedListener(SelectionListener(this))
    }

    fun setOverstepBorderListener(listener: OnBackKeyListener?) {
        borderListener = listener
    }

    fun setClearSelected(clear: Boolean) {
        clearSelectedOnLeave = clear
    }

    fun isEmptyView(): Boolean = (adapter?.itemCount ?: 0) == 0

    override fun focusSearch(focused: View?, direction: Int): View? =
        borderFocusSearch(focused, direction, super.focusSearch(focused, direction))
}
