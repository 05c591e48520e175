package appcore

import app.notice.NoticeLooper

/** Starts the daily notice loop once the start has settled. */
class LateStartupTask : Runnable {
    override fun run() {
        NoticeLooper.sHandler.sendEmptyMessage(0)
    }
}
