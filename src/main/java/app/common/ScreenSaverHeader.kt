package app.common

/** Title row of a settings list. */
class ScreenSaverHeader(val title: String)

/** Divider row of a settings list. */
class ScreenSaverDivider
