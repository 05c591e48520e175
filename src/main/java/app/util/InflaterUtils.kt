package app.util

import android.view.LayoutInflater
import android.view.ViewGroup

/** The presenters' inflater lookup: the inflater of [parent]'s context; a null parent throws, naming [name]. */
object InflaterUtils {
    @JvmStatic
    fun fromParent(parent: ViewGroup?, name: String): LayoutInflater =
        LayoutInflater.from(requireNotNull(parent) { "$name must not be null" }.context)
}
