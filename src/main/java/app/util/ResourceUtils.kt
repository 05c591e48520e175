/*
 * String, logging and resource helpers, plus dimension conversion through TypedValue. Both
 * conversion methods add an offset to the converted value. One uses the given application's
 * display metrics, the other those of AppHelper's instance.
 */
package app.util

import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import ansh0.ehgo4.ex1k8.MainApplication

import app.core.AppHelper

object ResourceUtils {

    fun applyDimension(context: MainApplication, unit: Int, size: Float, offset: Float): Float {
        return offset + TypedValue.applyDimension(
            unit,
            size,
            context.getResources().getDisplayMetrics()
        )
    }

    @JvmStatic
    fun dpToPxDefault(unit: Int, size: Float, offset: Float): Float {
        return offset + TypedValue.applyDimension(
            unit,
            size,
            AppHelper.getInstance().getResources().getDisplayMetrics()
        )
    }

    /**
     * The fragment contributes its toString() between the prefix and the suffix.
     */
    fun concatFragment(prefix: String, fragment: Fragment, suffix: String): String {
        return StringBuilder(prefix).append(fragment).append(suffix).toString()
    }

    /**
     * The type argument is not read; the inflater comes from the parent's context.
     */
    fun inflaterFrom(parent: ViewGroup, type: String): LayoutInflater? {
        return LayoutInflater.from(parent.getContext())
    }

    fun appendIntAndString(builder: StringBuilder, number: Int, text: String): String {
        builder.append(number)
        builder.append(text)
        return builder.toString()
    }

    fun newStringBuilder(text: String): StringBuilder {
        return StringBuilder().append(text)
    }

    fun appendStrings(builder: StringBuilder, part1: String, part2: String): String {
        builder.append(part1)
        builder.append(part2)
        return builder.toString()
    }

    /**
     * The prefix comes first even though it is the second parameter: concatWith("b", "a") gives
     * "ab".
     */
    @JvmStatic
    fun concatWith(suffix: Any?, prefix: String): String {
        return StringBuilder(prefix).append(suffix).toString()
    }

    /**
     * The order is mid, then the number, then the suffix: buildIntString(5, "x", "y") gives x5y.
     */
    fun buildIntString(prefix: Int, mid: String, suffix: String): StringBuilder {
        return StringBuilder(mid).append(prefix).append(suffix)
    }

    /**
     * Plain Int arithmetic that wraps on overflow: base 0, multiplier 31 and text "a" (hash 97)
     * give 3007.
     */
    fun hashCombine(base: Int, multiplier: Int, text: String): Int {
        return (base + text.hashCode()) * multiplier
    }

    fun appendAll(
        builder: StringBuilder,
        s1: String,
        s2: String,
        s3: String,
        s4: String,
    ) {
        builder.append(s1)
        builder.append(s2)
        builder.append(s3)
        builder.append(s4)
    }

    /**
     * Only the throwable's toString() is appended, not its stack trace.
     */
    fun logThrowable(message: String, tag: String, throwable: Throwable) {
        Log.e(tag, StringBuilder(message).append(throwable).toString())
    }

    fun logError(message: String, throwable: Exception, tag: String) {
        Log.e(tag, StringBuilder(message).append(throwable).toString())
    }

    fun newStringBuilderPair(part1: String, part2: String): StringBuilder {
        return StringBuilder().append(part1).append(part2)
    }

    /**
     * Values outside 1 to 6 give the four-letter text "null", not a null reference.
     */
    fun strategyName(strategy: Int): String {
        return when (strategy) {
            1 -> "INITIALIZE"
            2 -> "RESOURCE_CACHE"
            3 -> "DATA_CACHE"
            4 -> "SOURCE"
            5 -> "ENCODE"
            6 -> "FINISHED"
            else -> "null"
        }
    }

    /**
     * The module argument is not read; the string comes from AppHelper's instance.
     */
    fun getStringResource(resId: Int, module: String): String {
        return AppHelper.getInstance().getString(resId)
    }

    /**
     * A null context throws through the non-null assertion.
     */
    fun getDrawable(context: android.content.Context?, resId: Int): android.graphics.drawable.Drawable? =
        androidx.core.content.ContextCompat.getDrawable(context!!, resId)
}
