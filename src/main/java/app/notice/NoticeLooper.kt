package app.notice

import android.os.Handler
import android.os.Looper
import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import ansh0.ehgo4.ex1k8.notice.NoticeInfo
import app.launch.intent.BackgroundTaskLambda
import app.maintenance.AppStartup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import notices.NoticeManager

/**
 * Fetches the server notice once a day (message 0 runs BackgroundTaskLambda kind 4, which calls
 * showNotice and schedules the next run) and holds the notice to show over the app.
 */
object NoticeLooper {
    const val DAY_MILLIS = 24 * 60 * 60 * 1000L

    @JvmField
    var currentNotice: NoticeInfo? = null

    /** A notice is held back until release() lets it out (home ready, device refreshed). */
    @JvmField
    var released = false

    @JvmField
    val sHandler = Handler(Looper.getMainLooper()) {
        GlobalScope.launch(Dispatchers.Main) { BackgroundTaskLambda(4).invoke(null) }
        true
    }

    fun showNotice(info: NoticeInfo?) {
        if (info == null) {
            if (currentNotice != null) {
                currentNotice = null
                AppStartup.hideNotice()
            }
            return
        }
        // equals leaves out hideByUser, so the same notice fetched again keeps its state.
        if (info == currentNotice) return
        val now = System.currentTimeMillis() + ForeverConfig.getDiffTime()
        if ((info.startTime > 0 && now < info.startTime) || (info.endTime > 0 && now > info.endTime)) return
        val last = TvHomeConfig.getNoticeLastShowTime(info.hashCode())
        if (last > 0 && now - last < DAY_MILLIS) return
        currentNotice = info
        released = true
        if (NoticeManager.homeReady) release()
    }

    fun release() {
        released = false
        val info = currentNotice ?: return
        if (AppStartup.isForeground) AppStartup.showNotice(info)
    }
}
