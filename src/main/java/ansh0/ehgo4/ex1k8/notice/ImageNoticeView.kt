/*
 * Shows a notice by loading its content into an ImageView, and lets the Back key dismiss it.
 * setData must run first: it stores the notice and callback, starts the image load with a loading
 * placeholder and calls onShow. Key events reach handleKeyEvent by two routes,
 * dispatchGlobalKeyEvent and the static companion helper. On a Back key-down, handleKeyEvent marks
 * the notice as hidden by the user and calls onHide.
 */
package ansh0.ehgo4.ex1k8.notice

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import ansh0.ehgo4.ex1k8.R
import app.floatwindow.NoticeCallback
import app.maintenance.ImageBindingAdapter
import app.home.fragment.KeyNavListener
import android.view.View

class ImageNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseNoticeView<NoticeInfo>(context, attrs, defStyleAttr) {

    /**
     * Both stay null until setData runs; before that, a Back key-down still returns true from
     * handleKeyEvent but changes nothing.
     */
    private var noticeCallback: NoticeCallback? = null
    private var noticeInfo: NoticeInfo? = null
    private val dialogLayout: FrameLayout
    private val imageView: ImageView
    private val actionView: LinearLayout

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.item_notice_image, this, true)
        dialogLayout = root.findViewById(R.id.fl_notice_dialog)
        imageView = root.findViewById(R.id.iv_notice_image)
        actionView = root.findViewById(R.id.ll_notice_action)
        setOnKeyListener(KeyNavListener(2, this))
    }

    /**
     * 处理按键事件
     * @param event 按键事件
     * @return 如果事件被处理，则返回 true
     */
    private fun handleKeyEvent(event: KeyEvent): Boolean {
        when (event.keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Only ACTION_DOWN dismisses, so a single press fires onHide once; the matching
                // ACTION_UP returns false.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // Marked before onHide so the callback already sees the notice as hidden by
                    // the user.
                    noticeInfo?.hideByUser = true
                    noticeCallback?.onHide()
                    return true
                }
            }
        }
        return false
    }
    /**
     * Returns true for every event, whether or not handleKeyEvent acted on it.
     */
    override fun dispatchGlobalKeyEvent(event: KeyEvent): Boolean {
        handleKeyEvent(event)
        return true
    }
    override fun setData(data: NoticeInfo, callback: NoticeCallback) {
        this.noticeInfo = data
        this.noticeCallback = callback
        ImageBindingAdapter.loadImage(
            imageView,
            data.content,
            loadingImg = R.drawable.bg_loading,
        )
        // onShow is called as soon as the load has been requested, on every setData call.
        callback.onShow()
    }
    override fun destroy() = Unit

    companion object {
        /**
         * Static helper that routes a key to handleKeyEvent; view and keyCode are not used.
         */
        @JvmStatic
        fun `setShowLeftRightButton$lambda4`(noticeView: ImageNoticeView, view: View, keyCode: Int, event: KeyEvent): Boolean =
            noticeView.handleKeyEvent(event)
    }
}
