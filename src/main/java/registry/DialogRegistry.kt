package registry

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells the open dialogs when the system closes its dialogs (the HOME key); each listener runs
 * once and is dropped.
 */
object DialogRegistry {
    val listeners = CopyOnWriteArrayList<Runnable>()

    fun initialize(application: Application) {
        application.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val pending = ArrayList(listeners)
                listeners.clear()
                pending.forEach { it.run() }
            }
        }, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
    }
}
