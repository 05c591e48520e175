/*
 * When invoked as a suspend block, calls onFileAdded with the stored file and flag on every
 * listener registered in RemotePushManager, in list order.
 */
package ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush

import kotlinx.coroutines.CoroutineScope
import app.support.UploadListener
import java.io.File

internal class NotifyAddedFileLambda(private val file: File, private val isSelf: Boolean) :
    suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(p1: CoroutineScope) {
            RemotePushManager.listeners.forEach { it.onFileAdded(file, isSelf) }
        }
    }
