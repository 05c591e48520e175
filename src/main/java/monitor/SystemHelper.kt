package monitor

import android.content.Context

/** Releases what the home watcher registered on the application. */
object SystemHelper {
    @JvmStatic
    fun release(context: Context) {
        if (!HomeWatcher.registered) return
        HomeWatcher.registered = false
        try {
            context.applicationContext.unregisterReceiver(HomeWatcher.receiver)
        } catch (e: IllegalArgumentException) {
        }
    }
}
