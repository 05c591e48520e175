package okio

import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import java.lang.reflect.Method

/**
 * The app's own reflection helper (not part of okio).
 */
object u_2 {
    /** The public method name of cls without parameters, or null when it has none. */
    @JvmStatic
    fun publicMethod(cls: Class<*>, name: String): Method? = try {
        cls.getMethod(name)
    } catch (e: Throwable) {
        null
    }

    /** Shakes view sideways: focus hit the left or right border. */
    @JvmStatic
    fun shakeSideways(view: View) = shake(view, TranslateAnimation(0f, 8f, 0f, 0f))

    /** Shakes view up and down: focus hit the top or bottom border. */
    @JvmStatic
    fun shakeUpDown(view: View) = shake(view, TranslateAnimation(0f, 0f, 0f, 8f))

    /** True for the theme modes whose page shows its own clock and weather header (6, 7). */
    @JvmStatic
    fun hasOwnClockHeader(mode: Int): Boolean = mode == 6 || mode == 7

    private fun shake(view: View, animation: Animation) {
        animation.duration = 300
        animation.interpolator = CycleInterpolator(2f)
        view.clearAnimation()
        view.startAnimation(animation)
    }
}
