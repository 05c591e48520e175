/*
 * Runs watcher jobs as suspending functions of a coroutine scope; only kind 1 acts.
 */
package monitor

import android.content.Intent
import android.content.IntentFilter
import app.core.AppHelper
import kotlinx.coroutines.CoroutineScope

/** Watcher jobs; kind 1 registers the HOME-key receiver once. */
class WatcherTask(private val kind: Int, private val arg: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 1 && !HomeWatcher.registered) {
            AppHelper.instance.registerReceiver(HomeWatcher.receiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            // The flag makes later kind-1 runs skip this; SystemHelper.release clears it and
            // unregisters.
            HomeWatcher.registered = true
        }
    }
}
