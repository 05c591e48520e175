package com.hx.bluramination

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * Background widget: a normal image and, stacked under it, its blurred copy. Subclasses make the
 * image views, load the normal image from [data] and blur it.
 */
abstract class BlurImgAnimation<T : ImageView, D> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val blurView: T = getImageView(context)
    val normalView: T = getImageView(context)
    var blueRadius = 25
    var data: D? = null
    var imagePath: Any? = null

    init {
        addView(blurView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(normalView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    abstract fun getImageView(context: Context): T

    abstract fun normalImage(context: Context, normalImg: T?, data: D?)

    abstract fun blurImage(context: Context, blurView: T?, normalView: T?, blurRadius: Int)

    /** Whether the blurred copy is shown from the start. */
    open fun showBlueView(): Boolean = true

    /** Reloads the normal image (and so its blurred copy) for a new image path. */
    @JvmName("updateImagePath")
    fun setImagePath(path: Any?) {
        imagePath = path
        normalImage(context, normalView, data)
    }

    companion object {
        /** A size change re-blurs the normal image at the new size. */
        @JvmStatic
        fun onLayoutChanged(view: BlurImgAnimation<ImageView, Any?>, v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                view.blurImage(view.context, view.blurView, view.normalView, view.blueRadius)
            }
        }
    }
}
