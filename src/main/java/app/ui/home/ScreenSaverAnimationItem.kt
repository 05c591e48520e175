package app.ui.home

/** Screensaver kind row of the screensaver settings: 1 the built-in pictures, 2 uploaded ones. */
class ScreenSaverAnimationItem(val type: Int)

typealias SettingsItem = ScreenSaverAnimationItem
