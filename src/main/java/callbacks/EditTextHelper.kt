package callbacks

import android.os.Handler
import android.os.Looper
import ansh0.ehgo4.ex1k8.notice.NoticeInfo
import app.floatwindow.NoticeCallback
import scroll.ScrollCallback

/** Hides the scrolling text notice once it has run its showTimes (the scroll thread calls in). */
class EditTextHelper(val data: NoticeInfo, val callback: NoticeCallback) : ScrollCallback {
    override fun onScrollFinished() {
        Handler(Looper.getMainLooper()).post {
            data.hideByUser = true
            callback.onHide()
        }
    }
}
