/*
 * Relays each callback of the upload session to every listener in RemotePushManager.listeners.
 * Each event launches its own coroutine on RemotePushManager.scope, so listener code runs on the
 * main thread whatever thread the session reports from. The first four events go through named
 * lambda classes; the last three loop inline.
 */
package ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush

import app.support.UploadListener
import kotlinx.coroutines.launch
import java.io.File

/**
 * The upload session's listener: hands each event to RemotePushManager.listeners on the manager's
 * scope (the main thread).
 */
class RemotePushEvents : UploadListener {
    override fun onFileAdded(file: File, isSelf: Boolean) {
        RemotePushManager.scope.launch(block = NotifyAddedFileLambda(file, isSelf))
    }

    override fun onFileSaved(file: File, isSelf: Boolean) {
        RemotePushManager.scope.launch(block = NotifyFileSavedLambda(file, isSelf))
    }

    override fun onError(error: Throwable) {
        RemotePushManager.scope.launch(block = NotifyErrorLambda(error))
    }

    override fun onStatusChanged(status: Int) {
        RemotePushManager.scope.launch(block = NotifyStatusLambda(status))
    }

    override fun onRemotePushStart() {
        // The loop reads listeners when the coroutine runs, so a listener added or removed before
        // then is already counted or skipped.
        RemotePushManager.scope.launch { RemotePushManager.listeners.forEach { it.onRemotePushStart() } }
    }

    override fun onUploadingFile(file: File, isFinished: Boolean) {
        RemotePushManager.scope.launch { RemotePushManager.listeners.forEach { it.onUploadingFile(file, isFinished) } }
    }

    override fun onUploadProgress(progress: Int) {
        RemotePushManager.scope.launch { RemotePushManager.listeners.forEach { it.onUploadProgress(progress) } }
    }
}
