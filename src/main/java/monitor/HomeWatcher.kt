package monitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ansh0.ehgo4.ex1k8.MainApplication
import app.home.IOutCallback
import kotlinx.coroutines.Job

/** Watches the HOME key (the system-dialog close broadcast) for the launcher in front. */
object HomeWatcher {

    @JvmField
    var started = false

    @JvmField
    var job: Job? = null

    /** The last close reason: -1 none yet, 0 another system dialog, 1 the HOME key. */
    @JvmField
    var state = -1

    @JvmField
    var registered = false

    @JvmField
    val listeners = HashSet<IOutCallback>()

    @JvmField
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            state = if (intent.getStringExtra("reason") == "homekey") 1 else 0
            if (state == 1) listeners.toList().forEach { it.onHomePressed() }
        }
    }

    /** Makes the launcher in front a listener of the HOME key. */
    @JvmField
    val checkRunnable = Runnable {
        (MainApplication.currentActivity as? IOutCallback)?.let { listeners.add(it) }
    }
}
