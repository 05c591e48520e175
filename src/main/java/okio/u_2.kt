package okio

import android.animation.ObjectAnimator
import android.view.View
import java.lang.reflect.Method

/**
 * The app's own reflection and view helpers (not part of okio).
 */
object u_2 {
    /** The public method name of cls without parameters, or null when it has none. */
    @JvmStatic
    fun l(cls: Class<*>, name: String): Method? = try {
        cls.getMethod(name)
    } catch (e: Throwable) {
        null
    }

    /** Shakes the view sideways: the focus cannot move further left or right. */
    @JvmStatic
    fun t(view: View) = shake(view, View.TRANSLATION_X)

    /** Shakes the view up and down: the focus cannot move further up or down. */
    @JvmStatic
    fun u(view: View) = shake(view, View.TRANSLATION_Y)

    private fun shake(view: View, property: android.util.Property<View, Float>) {
        ObjectAnimator.ofFloat(view, property, 0f, 10f, -10f, 10f, -10f, 5f, -5f, 0f).setDuration(400L).start()
    }
}
