/*
 * Extends NestedScrollView in two ways. When the base class works out how far to scroll to bring a
 * child rectangle on screen, a fixed extra offset is added in the direction of travel. After each
 * scroll change, it reports whether the view is at the top, at the bottom or in between to one
 * optional callback.
 */
package ansh0.ehgo4.ex1k8.ui.home.appmanager

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import app.util.ResourceUtils

class AppManagerScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : NestedScrollView(context, attrs, defStyle) {

    private val SCROLL_OFFSET: Int

    init {
        // In edit mode, ResourceUtils is skipped and 125 is used directly as pixels.
        this.SCROLL_OFFSET = if (isInEditMode) 125 else ResourceUtils.dpToPxDefault(1, 125f, 0.5f).toInt()
        this.isFocusable = false
        this.isFocusableInTouchMode = false
    }

    /**
     * Adds SCROLL_OFFSET in the direction of travel, so with an offset of 125 a base delta of 40
     * becomes 165 and -40 becomes -165. A zero delta, meaning the rectangle is already visible,
     * stays zero.
     */
    public override fun computeScrollDeltaToGetChildRectOnScreen(rect: Rect?): Int {
        val deltaDy = super.computeScrollDeltaToGetChildRectOnScreen(rect)
        return when {
            deltaDy > 0 -> deltaDy + SCROLL_OFFSET
            deltaDy < 0 -> deltaDy - SCROLL_OFFSET
            else -> deltaDy
        }
    }

    private var onScrolledListener: ((Int) -> Unit)? = null

    public override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        val childView = getChildAt(0)
        when {
            t == 0                          -> onScrolledListener?.invoke(SCROLLED_TOP)
            // Top is checked first. Bottom holds once the visible height plus the scroll offset
            // reaches the first child's height, for example 800 + 1200 >= 2000. With no child, any
            // nonzero offset reports SCROLLING.
            childView != null && height + t >= childView.height -> onScrolledListener?.invoke(SCROLLED_BOTTOM)
            else                            -> onScrolledListener?.invoke(SCROLLING)
        }
    }

    fun setOnScrolledListener(listener: (Int) -> Unit) {
        onScrolledListener = listener
    }

    companion object {

        const val TAG = "AppManagerScrollView"

        const val SCROLLED_TOP = 0
        const val SCROLLING = 1
        const val SCROLLED_BOTTOM = 2
    }

}
