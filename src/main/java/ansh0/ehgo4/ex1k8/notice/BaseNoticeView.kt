/*
 * Base FrameLayout for notice views: it takes focus as soon as it is built, leaves global key
 * events unhandled and destroy empty, and leaves setData to subclasses, which show the data and
 * report to the callback.
 */
package ansh0.ehgo4.ex1k8.notice

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.FrameLayout
import app.floatwindow.NoticeCallback
import app.floatwindow.NoticeView

abstract class BaseNoticeView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NoticeView<T> {
    override fun dispatchGlobalKeyEvent(event: KeyEvent) = false
    override fun destroy() = Unit
    init {
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
    }

    /**
     * Reports every key-down as handled, whatever the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }

    abstract override fun setData(data: T, callback: NoticeCallback)
}
