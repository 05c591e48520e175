package app.log

import android.util.Log

/** Debug lines of the app's log. */
object AppLog {
    @JvmStatic
    fun debug(tag: String?, msg: String) {
        Log.d(tag, msg)
    }
}
