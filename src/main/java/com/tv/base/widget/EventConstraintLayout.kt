package com.tv.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout that can keep focus inside itself: a direction key whose focus search would
 * leave the layout is swallowed when that direction is handled (left/right by handledHorizontal,
 * up by handledVertical, down by handledDown, which follows handledVertical until set).
 */
class EventConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var handledVertical = false
    private var handledHorizontal = false
    private var handledDown: Boolean? = null

    fun setHandledVertical(handled: Boolean) {
        handledVertical = handled
    }

    fun setHandledHorizontal(handled: Boolean) {
        handledHorizontal = handled
    }

    fun setHandledDown(handled: Boolean) {
        handledDown = handled
    }

    /** Whether the layout takes down events for itself. */
    private var interceptDown = false

    fun setInterceptDown(intercept: Boolean) {
        interceptDown = intercept
    }

    fun isInterceptDown(): Boolean = interceptDown

    /** Told of the layout's events as (event type, dx, dy, flag). */
    private var handleEventListener: ((Int, Float, Float, Boolean) -> Any?)? = null

    fun setOnHandleEventListener(listener: ((Int, Float, Float, Boolean) -> Any?)?) {
        handleEventListener = listener
    }

    fun getOnHandleEventListener(): ((Int, Float, Float, Boolean) -> Any?)? = handleEventListener

    override fun focusSearch(focused: View?, direction: Int): View? {
        val next = super.focusSearch(focused, direction)
        val handled = when (direction) {
            View.FOCUS_LEFT, View.FOCUS_RIGHT -> handledHorizontal
            View.FOCUS_UP -> handledVertical
            View.FOCUS_DOWN -> handledDown ?: handledVertical
            else -> false
        }
        if (handled && focused != null && (next == null || !isInside(next))) {
            return focused
        }
        return next
    }

    private fun isInside(view: View): Boolean {
        var parent = view.parent
        while (parent is ViewGroup) {
            if (parent === this) return true
            parent = parent.parent
        }
        return false
    }
}
