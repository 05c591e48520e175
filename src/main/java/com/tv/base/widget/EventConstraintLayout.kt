package com.tv.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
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
    private var onHandleEventListener: ((Int, Float, Float, Boolean) -> Any?)? = null

    fun setOnHandleEventListener(listener: ((Int, Float, Float, Boolean) -> Any?)?) {
        onHandleEventListener = listener
    }

    private var lastX = 0f
    private var lastY = 0f

    /**
     * Each touch goes to the handle-event listener as (action, dx, dy, handled): a move
     * (ACTION_MOVE, 2) carries the distance since the last touch event, other actions 0.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val handled = super.dispatchTouchEvent(ev)
        val move = ev.actionMasked == MotionEvent.ACTION_MOVE
        val dx = if (move) ev.x - lastX else 0f
        val dy = if (move) ev.y - lastY else 0f
        lastX = ev.x
        lastY = ev.y
        onHandleEventListener?.invoke(ev.actionMasked, dx, dy, handled)
        return handled
    }

    /** Hover and wheel events (ACTION_HOVER_MOVE 7, ACTION_SCROLL 8) too; a wheel gives its vertical amount. */
    override fun dispatchGenericMotionEvent(ev: MotionEvent): Boolean {
        val handled = super.dispatchGenericMotionEvent(ev)
        onHandleEventListener?.invoke(ev.actionMasked, 0f, ev.getAxisValue(MotionEvent.AXIS_VSCROLL), handled)
        return handled
    }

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

    fun getOnHandleEventListener(): ((Int, Float, Float, Boolean) -> Any?)? = onHandleEventListener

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
