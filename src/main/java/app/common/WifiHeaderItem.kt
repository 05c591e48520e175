package app.common

import app.item.SwitchItemData

/** The header row of the network list (icon and title); opens the network details when clicked. */
class WifiHeaderItem(val icon: Int, val title: String) {
    /** A disabled header row is shown but not enabled. */
    var enabled = true

    constructor(title: String) : this(0, title)
}

typealias HeaderItem = WifiHeaderItem
typealias WifiDividerItem = ScreenSaverDivider
typealias WifiSwitchItem = SwitchItemData
typealias SwitchItem = SwitchItemData
typealias TypedPresenter<T> = SwitchItemData
