package com.tv.base.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout that measures its full height once laid out (ActionRunner kind 10) and takes the
 * height an expand/collapse animator gives it (AnimatorUpdateDispatcher kind 0).
 */
class ExpandLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var viewHeight = 0
        private set

    companion object {
        @JvmStatic
        fun measureHeight(layout: ExpandLayout) {
            layout.viewHeight = layout.measuredHeight
        }

        @JvmStatic
        fun handleAnimationUpdate(layout: ExpandLayout, animator: ValueAnimator) {
            layout.layoutParams.height = animator.animatedValue as Int
            layout.requestLayout()
        }
    }
}
