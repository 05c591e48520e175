package app.floatwindow

import android.widget.FrameLayout

/** A window shown above other apps: the notice overlay. */
interface FloatView {
    fun show(focusable: Boolean)
    fun setView(layout: FrameLayout)
    fun dismiss()
    /** A dismiss queued again after a failed one (DeferredProvider kind 17). */
    fun hide() = dismiss()
}
