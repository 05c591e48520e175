package appcore

import ansh0.ehgo4.ex1k8.MainApplication
import app.launch.intent.BackgroundTaskLambda
import app.log.logInitCoroutine
import app.screensaver.ScreensaverManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The start's background work: logging and the crash handler, then the watchers of
 * BackgroundTaskLambda: app status, the delayed network check, the lock notice, domain changes
 * and the user mode; then the screensaver's data (/api/screen each time the app is online, the
 * local saver files).
 */
class StartupJob(private val application: MainApplication) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        logInitCoroutine(application).invoke(scope)
        for (taskId in intArrayOf(1, 2, 5, 6, 7)) {
            scope.launch { BackgroundTaskLambda(taskId).invoke(null) }
        }
        ScreensaverManager.refreshScreensaverData()
    }
}
