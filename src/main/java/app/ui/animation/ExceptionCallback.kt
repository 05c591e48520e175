package app.ui.animation

/**
 * Events of a page's fail/empty state view: a direction key leaving it, and the retry action.
 */
interface ExceptionCallback {
    fun onSearchKey(key: Int): Boolean = false

    fun onRefresh() {}
}
