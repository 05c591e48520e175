package com.tv.base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The spinning wheel of the Wi-Fi settings rows: an indeterminate ProgressBar.
 */
class ProgressWheel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {
    init {
        isIndeterminate = true
    }
}
