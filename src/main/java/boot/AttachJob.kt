package boot

import ansh0.ehgo4.ex1k8.MainApplication
import app.core.AppHolder
import app.logs.LogUploader
import kotlinx.coroutines.CoroutineScope

/** Runs while the application attaches: gives the log uploader and AppHolder the application. */
class AttachJob(private val application: MainApplication) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LogUploader.application = application
        AppHolder.application = application
    }
}
