/*
 * Shows notice text as a scrolling strip in a ScrollSurfaceView that spans the full width and is
 * 112dp tall. The constructor sets the strip's size, text size and colour. setData passes the
 * speed, text and show count to the strip. It also wraps the notice and callback in an
 * EditTextHelper and sets that as the strip's callback. It then pins the strip to the top or
 * bottom and calls onShow.
 */
package ansh0.ehgo4.ex1k8.notice

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import ansh0.ehgo4.ex1k8.R
import app.floatwindow.NoticeCallback
import callbacks.EditTextHelper
import ansh0.ehgo4.ex1k8.widget.ScrollSurfaceView

class ScrollTextNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseNoticeView<NoticeInfo>(context, attrs, defStyleAttr) {
    private val scrollView: ScrollSurfaceView

    init {
        scrollView = ScrollSurfaceView(context)
        // The +0.5f before toInt rounds to the nearest pixel. For example, 112dp at a scale of 1.5
        // gives 168px, and 38sp at 1.5 gives 57px.
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            /* value = */ 112f,
            context.resources.displayMetrics
        )
        addView(
            /* child = */ scrollView,
            /* params = */ LayoutParams(-1, (height + 0.5f).toInt())
        )
        val resources = scrollView.resources
        val textSize: Int = (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            /* value = */ 38f,
            context.resources.displayMetrics
        ) + 0.5f).toInt()
        scrollView.setTextSize(textSize)
        scrollView.setTextColor(resources.getColor(R.color.common_gray))
    }

    /**
     * Never intercepts touches, so they go on to the child strip.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?) = false

    override fun setData(data: NoticeInfo, callback: NoticeCallback) {
        scrollView.setSpeed(data.speed)
        scrollView.setText(data.content)
        scrollView.setTimes(data.showTimes)
        scrollView.setCallback(
            EditTextHelper(
                data = data,
                callback = callback,
            )
        )
        var layoutParams = scrollView.layoutParams
        val lp = layoutParams as LayoutParams
        // Only position 1 puts the strip at the top. Any other value, including the default 2,
        // puts it at the bottom, with the matching background.
        if (data.position == 1) {
            lp.gravity = Gravity.TOP
            scrollView.setBackgroundResource(R.drawable.bg_notice_top)
        } else {
            lp.gravity = Gravity.BOTTOM
            scrollView.setBackgroundResource(R.drawable.bg_notice_bottom)
        }
        scrollView.setLayoutParams(lp)
        callback.onShow()
    }
}
