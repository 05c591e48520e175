package holder

import android.util.Log
import ansh0.ehgo4.ex1k8.clean.CacheCleanActivity
import app.cache.clean.UiUpdateTask

/** The clean screen's app-cache scan callback (kind 7): [activity] is the CacheCleanActivity. */
class ActivityHolder(val kind: Int, @JvmField val activity: Any) {

    // The app scan is already over: its share of the progress (25) is full
    fun onComplete() {
        val cleanActivity = activity as CacheCleanActivity
        cleanActivity.scanCount = 25
        cleanActivity.handler.post(UiUpdateTask(this))
    }

    fun onScanFailed() {
        Log.w("CacheCleanActivity", "app cache scan stopped")
    }
}
