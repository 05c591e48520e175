package app.support

import java.io.File

/**
 * Events of the remote-push upload server: the session's file events and the screen's progress
 * events. Every method does nothing unless overridden.
 */
interface UploadListener {
    fun onRemotePushStart() {}
    fun onDownloadingFile(file: File, isFinished: Boolean) {}
    fun onUploadingFile(file: File, isFinished: Boolean) {}
    fun onUploadProgress(progress: Int) {}
    fun onError(error: Throwable) {}
    fun onFileAdded(file: File, isSelf: Boolean) {}
    fun onFileSaved(file: File, isSelf: Boolean) {}
    fun onStatusChanged(status: Int) {}
    fun refresh() {}
}
