package app.ui.callbacks

import android.animation.AnimatorListenerAdapter
import android.view.View

/** Listener of a slide-in of view across a parent x pixels wide; the slide needs nothing at its end. */
class SlideAnimatorListener(private val x: Int, private val view: View, private val isVisible: Boolean) : AnimatorListenerAdapter()
