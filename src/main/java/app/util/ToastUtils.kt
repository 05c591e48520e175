/*
 * Wraps toasts and activity starts in static helpers for Java callers. Every start path goes
 * through startActivitySafely: it builds an empty Intent, lets the caller fill it, adds the
 * new-task flag when the context is not an Activity, and turns any launch exception into a false
 * result.
 */
package app.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast

/**
 * Toasts and activity starts. The short names the callers use are the same two operations:
 * [showToast] and [startActivitySafely].
 */
object ToastUtils {

    @JvmStatic
    @JvmOverloads
    fun showToast(context: Context?, text: CharSequence?, duration: Int = Toast.LENGTH_SHORT): Toast? {
        // A null context gives a null return and shows no toast, instead of throwing.
        if (context == null) {
            return null
        }
        val toast = Toast.makeText(context, text, duration)
        toast.show()
        return toast
    }

    /**
     * The string is looked up only when context is non-null; otherwise null text is passed on, and
     * the text overload returns null for it.
     */
    @JvmStatic
    @JvmOverloads
    fun showToast(context: Context?, resId: Int, duration: Int = Toast.LENGTH_SHORT): Toast? =
        showToast(context, context?.getString(resId), duration)

    @JvmStatic
    fun show(context: Context?, text: CharSequence?, duration: Int): Toast? = showToast(context, text, duration)

    @JvmStatic
    fun show(context: Context?, resId: Int, duration: Int): Toast? = showToast(context, resId, duration)

    @JvmStatic
    fun showToastRes(context: Context?, resId: Int, duration: Int): Toast? = showToast(context, resId, duration)

    @JvmStatic
    fun showToastResId(context: Context?, resId: Int, duration: Int): Toast? = showToast(context, resId, duration)

    @JvmStatic
    fun showResToast(context: Context?, resId: Int, duration: Int): Toast? = showToast(context, resId, duration)

    /**
     * Duration is left out, so the overload's default short duration applies.
     */
    @JvmStatic
    fun showResToastShort(context: Context?, resId: Int): Toast? = showToast(context, resId)

    @JvmStatic
    fun showTextToast(context: Context?, text: CharSequence?, duration: Int): Toast? = showToast(context, text, duration)

    @JvmStatic
    fun showToastText(context: Context?, text: CharSequence?): Toast? = showToast(context, text)

    /**
     * Starts the activity of an intent that [fill] completes. False when nothing can handle it.
     */
    @JvmStatic
    fun startActivitySafely(context: Context, fill: (Intent) -> Any?): Boolean {
        return try {
            val intent = Intent()
            fill(intent)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            // Any failure is logged and reported as false. This covers ActivityNotFoundException
            // when nothing resolves the intent, and any exception that fill itself throws.
            Log.w("ToastUtils", "startActivity", e)
            false
        }
    }

    @JvmStatic
    fun startActivityByType(context: Context, fill: (Intent) -> Any?): Boolean = startActivitySafely(context, fill)

    @JvmStatic
    fun launchActivity(context: Context, fill: (Intent) -> Any?): Boolean = startActivitySafely(context, fill)

    @JvmStatic
    fun tryAction(context: Context, fill: (Intent) -> Any?): Boolean = startActivitySafely(context, fill)

    @JvmStatic
    fun runOnUi(context: Context, fill: (Intent) -> Any?): Boolean = startActivitySafely(context, fill)

    /**
     * Starts the launch activity of [packageName]; [source] goes along as the "source" extra.
     */
    @JvmStatic
    fun startPackage(context: Context, packageName: String, source: String?): Boolean {
        // Falls back to the leanback launch intent for apps with only a TV launcher entry. When
        // neither intent exists, it returns false without trying a start.
        val launch = context.packageManager.getLaunchIntentForPackage(packageName)
            ?: context.packageManager.getLeanbackLaunchIntentForPackage(packageName)
            ?: return false
        // The fill copies the launch intent's component, action and categories into the empty
        // intent that startActivitySafely made. That way the new-task flag and the exception
        // handling apply to this start too.
        return startActivitySafely(context) { intent ->
            intent.fillIn(launch, Intent.FILL_IN_COMPONENT or Intent.FILL_IN_ACTION or Intent.FILL_IN_CATEGORIES)
            if (source != null) {
                intent.putExtra("source", source)
            }
        }
    }

    @JvmStatic
    fun startComponent(context: Context, packageName: String, className: String): Boolean =
        startActivitySafely(context) { it.component = ComponentName(packageName, className) }

    @JvmStatic
    fun startAction(context: Context, action: String, component: ComponentName?): Boolean =
        startActivitySafely(context) {
            // A null component leaves the intent implicit, so the system resolves it by its action
            // alone.
            it.action = action
            it.component = component
        }

    /**
     * String.format uses the device's default locale, so numbers in the result can be formatted
     * differently from one locale to another.
     */
    @JvmStatic
    fun formatText(context: Context, template: String, arg: Any?): String = String.format(template, arg)

    /**
     * An IPv4 address held little-endian in an int, as DhcpInfo gives it, in dotted form.
     */
    @JvmStatic
    fun intToIp(ip: Int): String =
        "${ip and 0xff}.${ip shr 8 and 0xff}.${ip shr 16 and 0xff}.${ip shr 24 and 0xff}"
}
