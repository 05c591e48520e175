package app.ui.list

import app.util.FocusScope

/** The focus scope of a list (DeferredTask 12). */
class ListFocusScope(position: Int) : FocusScope(position)

/** The focus scope of a grid of T items (DeferredTask's default kind). */
class GridFocusScope<T>(position: Int) : FocusScope(position)
