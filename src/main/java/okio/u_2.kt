package okio

import java.lang.reflect.Method

/**
 * The app's own reflection helper (not part of okio).
 */
object u_2 {
    /** The public method name of cls without parameters, or null when it has none. */
    @JvmStatic
    fun l(cls: Class<*>, name: String): Method? = try {
        cls.getMethod(name)
    } catch (e: Throwable) {
        null
    }
}
