package ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush

import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig
import kotlinx.coroutines.CoroutineScope
import app.maintenance.AppStartup
import java.io.File

/**
 * Only own uploads are recorded. The record is added before the listeners run, so they already see
 * it in uploadStateReadOnly.
 */
internal class NotifyFileSavedLambda(private val file: File, private val isSelf: Boolean) :
    suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(p1: CoroutineScope) {
            if (isSelf) {
                val latestPath = file.absolutePath
                // The diffTime offset is applied only once AppStartup.appStartTime has been set.
                val timestamp = if (AppStartup.appStartTime != null) {
                    System.currentTimeMillis() + ForeverConfig.diffTime
                } else {
                    System.currentTimeMillis()
                }
                RemotePushManager.addFile(latestPath, timestamp)
            }
            RemotePushManager.listeners.forEach {
                it.onFileSaved(file, isSelf)
            }
        }
    }
