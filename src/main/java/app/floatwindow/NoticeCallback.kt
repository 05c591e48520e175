/*
 * Callbacks a notice reports when it is shown and when it is hidden.
 */
package app.floatwindow

interface NoticeCallback {
    fun onShow()
    fun onHide()
}
