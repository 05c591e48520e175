package config

import androidx.databinding.BaseObservable

/** One digit-key shortcut: key [num] (1 to 9, then 0) opens the package in [value]. */
class KeyEventItem(val num: Int) : BaseObservable() {
    var value: String = ""

    /** The package the key opens (the same as [value]). */
    val packageName: String get() = value
}
