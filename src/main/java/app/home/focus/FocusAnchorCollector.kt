/*
 * Runs as a coroutine body that collects the repository's weather flow, so it stays suspended
 * while collecting, and cancelling its scope stops it.
 */
package app.home.focus

import ansh0.ehgo4.ex1k8.data.GlobalRepository
import kotlinx.coroutines.CoroutineScope

/** Shows each current weather on HomeNormalClockContentFragment's header (WeatherCollector 0). */
class FocusAnchorCollector(private val f: HomeNormalClockContentFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GlobalRepository.weatherInfo.collect(WeatherCollector(0, f))
    }
}
