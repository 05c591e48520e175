package notices

import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import ansh0.ehgo4.ex1k8.data.model.DeviceInfo
import ansh0.ehgo4.ex1k8.notice.BaseNoticeView
import ansh0.ehgo4.ex1k8.notice.ImageNoticeView
import ansh0.ehgo4.ex1k8.notice.LockNoticeView
import ansh0.ehgo4.ex1k8.notice.NoticeInfo
import ansh0.ehgo4.ex1k8.notice.ScrollTextNoticeView
import ansh0.ehgo4.ex1k8.notice.VideoNoticeView
import app.floatwindow.NoticeCallback
import app.floatwindow.NoticeView
import app.floatwindow.WindowOverlay
import app.launch.intent.BackgroundTaskLambda
import app.notice.NoticeLooper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Puts the notice views over the app in a WindowOverlay: the server notice by NoticeInfo.type
 * and the device lock notice.
 */
object NoticeManager {
    const val TYPE_IMAGE = 1
    const val TYPE_VIDEO = 2
    const val TYPE_TEXT = 3

    /** The notice on screen; it sees global keys first. */
    var noticeView: NoticeView<*>? = null
        private set
    var homeReady = false
        private set
    private var overlay: WindowOverlay? = null
    private var lockView: LockNoticeView? = null
    private var lockOverlay: WindowOverlay? = null

    /** The home screen is ready: start the daily notice loop and the lock watch, let out a held notice. */
    fun showNotice() {
        if (!homeReady) {
            homeReady = true
            NoticeLooper.sHandler.sendEmptyMessage(0)
            GlobalScope.launch(Dispatchers.Main) { BackgroundTaskLambda(5).invoke(null) }
        }
        if (NoticeLooper.released) NoticeLooper.release()
    }

    fun show(info: NoticeInfo) {
        if (info.hideByUser || NoticeLooper.released || lockView != null) return
        hide()
        val app = MainApplication.instance!!
        val view: BaseNoticeView<NoticeInfo> = when (info.type) {
            TYPE_IMAGE -> ImageNoticeView(app)
            TYPE_VIDEO -> VideoNoticeView(app).also { it.alpha = 0f }
            TYPE_TEXT -> ScrollTextNoticeView(app)
            else -> return
        }
        val window = WindowOverlay(app)
        window.setView(view)
        // Image and video notices take focus so BACK reaches them; the text strip does not.
        window.show(info.type != TYPE_TEXT)
        overlay = window
        noticeView = view
        view.setData(info, object : NoticeCallback {
            override fun onShow() {
                TvHomeConfig.setNoticeShowTime(info.hashCode())
            }

            override fun onHide() {
                if (noticeView === view) hide()
            }
        })
    }

    fun hide() {
        noticeView?.destroy()
        noticeView = null
        overlay?.dismiss()
        overlay = null
    }

    fun showLock(info: DeviceInfo) {
        val app = MainApplication.instance!!
        val view = lockView ?: LockNoticeView(app).also {
            val window = WindowOverlay(app)
            window.setView(it)
            window.show(true)
            lockOverlay = window
            lockView = it
        }
        view.setData(info, object : NoticeCallback {
            override fun onShow() = Unit
            override fun onHide() = Unit
        })
    }

    fun hideLock() {
        lockView?.destroy()
        lockView = null
        lockOverlay?.dismiss()
        lockOverlay = null
    }
}
