/*
 * Starts five repository fetches as concurrent child coroutines of the caller's scope. It returns
 * right after launching them, without waiting for any to finish.
 */
package ansh0.ehgo4.ex1k8.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.fetchServerData() {
    launch { GlobalRepository.fetchBlockAppInfo() }
    launch { GlobalRepository.fetchSetDataInfo(true) }
    launch { GlobalRepository.fetchWeather() }
    launch { GlobalRepository.fetchServerKeyEventInfo() }
    launch { GlobalRepository.fetchRestartInfo() }
}
