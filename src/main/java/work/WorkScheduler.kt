package work

import app.core.AppHelper
import app.launch.intent.BackgroundTaskLambda
import kotlinx.coroutines.launch

/** Schedules the background work of a run: the cache trim ten minutes after the start. */
object WorkScheduler {
    fun schedule() {
        AppHelper.getAppScope().launch { BackgroundTaskLambda(3).invoke(null) }
    }
}
