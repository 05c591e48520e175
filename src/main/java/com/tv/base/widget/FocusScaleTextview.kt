package com.tv.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView (the agreement screen's buttons) that grows a little while it has focus.
 */
class FocusScaleTextview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setOnFocusChangeListener { v, hasFocus -> handleFocusChange(this, v, hasFocus) }
    }

    companion object {
        private const val FOCUS_SCALE = 1.1f

        /** The focus listener's body (FocusChangeHandler kind 2). */
        @JvmStatic
        fun handleFocusChange(textView: FocusScaleTextview, view: View, hasFocus: Boolean) {
            val scale = if (hasFocus) FOCUS_SCALE else 1f
            view.animate().scaleX(scale).scaleY(scale).setDuration(150L).start()
        }
    }
}
