/*
 * Contract for a notice view of data type T: filled through setData, torn down by destroy, and
 * offered global key events.
 */
package app.floatwindow

import android.view.KeyEvent

interface NoticeView<T> {
    fun setData(data: T, callback: NoticeCallback)
    fun destroy()
    fun dispatchGlobalKeyEvent(event: KeyEvent): Boolean
}
