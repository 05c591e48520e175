package app.ui.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Gives [view] the [visibility] once its fade-out ends.
 */
class FadeOutListener(private val visibility: Int, private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = visibility
    }
}
