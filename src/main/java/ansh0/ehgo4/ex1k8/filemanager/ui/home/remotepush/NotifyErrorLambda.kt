/*
 * When invoked as a suspend block, reports the stored throwable to every RemotePushManager
 * listener through onError.
 */
package ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush

import kotlinx.coroutines.CoroutineScope

internal class NotifyErrorLambda(private val t: Throwable) :
    suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(p1: CoroutineScope) {
            RemotePushManager.listeners.forEach { it.onError(t) }
        }
    }
