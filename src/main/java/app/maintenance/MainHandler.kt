package app.maintenance

import android.os.Handler
import android.os.Looper

/** The main thread's handler, shared by the delayed UI tasks. */
object MainHandler {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) = handler.postDelayed(task, delayMillis)
}
