package app.item

import app.core.AppHelper

/** A settings row with a switch: title, icon, checked state and the action run when it is toggled. */
class SwitchItemData(val title: String?, var action: (() -> Any)? = null) {
    var icon = 0

    @JvmField
    var checked = false

    /** Asked before a click flips the switch; null leaves the switch unchanged. */
    var canToggle: (() -> Boolean)? = null

    constructor(icon: Int, titleRes: Int) : this(AppHelper.getContext().getString(titleRes)) {
        this.icon = icon
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    fun updateChecked(checked: Boolean) = setChecked(checked)
}
