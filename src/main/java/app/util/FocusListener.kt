package app.util

/** A focus scope's focus-in/out callback: app.home.FocusHighlightListener (kind 0 does nothing). */
typealias FocusListener = app.home.FocusHighlightListener
