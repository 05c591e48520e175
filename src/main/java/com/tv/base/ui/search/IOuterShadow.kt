package com.tv.base.ui.search

import android.graphics.drawable.Drawable

/** Backgrounds of a search result: focused, and (by default none) unfocused. */
interface IOuterShadow {
    fun getShadowFocusDrawable(): Drawable?

    fun getShadowNormalDrawable(): Drawable? = null
}
