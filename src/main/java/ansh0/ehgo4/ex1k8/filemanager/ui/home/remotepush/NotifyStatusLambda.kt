/*
 * When invoked as a suspend block, passes the stored integer status to onStatusChanged on every
 * listener registered in RemotePushManager.
 */
package ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush

import kotlinx.coroutines.CoroutineScope

internal class NotifyStatusLambda internal constructor(private val status: Int) :
    suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(p1: CoroutineScope) {
            RemotePushManager.listeners.forEach { it.onStatusChanged(status) }
        }
    }
