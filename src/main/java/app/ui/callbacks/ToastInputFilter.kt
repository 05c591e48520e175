package app.ui.callbacks

import android.text.InputFilter
import android.text.Spanned

/** Keeps a name to [maxLength] characters: input past it is dropped and [onTooLong] runs (a toast). */
class ToastInputFilter(private val onTooLong: () -> Any?, private val maxLength: Int = 6) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val room = maxLength - (dest.length - (dend - dstart))
        if (room >= end - start) return null
        onTooLong()
        return if (room <= 0) "" else source.subSequence(start, start + room)
    }
}
