package app.ui

import android.view.View

/** View helpers of the download panel. */
object ViewHelper {
    /** Clips the view to the outline its outline provider gives. */
    @JvmStatic
    fun applyOutline(view: View) {
        view.clipToOutline = true
    }
}
