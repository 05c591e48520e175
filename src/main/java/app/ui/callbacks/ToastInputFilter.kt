package app.ui.callbacks

import android.text.InputFilter
import android.text.Spanned

/**
 * Group-name input: keeps only Chinese characters, letters and digits. When typed text holds
 * anything else it is dropped and [onRejected] runs (the "only Chinese, letters and digits" toast).
 */
class ToastInputFilter(private val onRejected: () -> Any?) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (c.isLetterOrDigit() || c in '\u4e00'..'\u9fa5') kept.append(c)
        }
        if (kept.length == end - start) return null
        onRejected()
        return kept
    }
}
