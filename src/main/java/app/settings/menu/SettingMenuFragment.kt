package app.settings.menu

/** ItemClickHandler kind 11: the settings page list. */
typealias SettingMenuFragment = app.item.DesktopSettingsFragment
