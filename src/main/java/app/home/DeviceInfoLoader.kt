/*
 * Collects the device info flow and hands each value to DeviceRefreshCoroutine. collectLatest
 * cancels a refresh that is still running when a newer value arrives.
 */
package app.home

import kotlinx.coroutines.flow.collectLatest

import kotlinx.coroutines.CoroutineScope
import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity

class DeviceInfoLoader(val activity: HomeActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(it: CoroutineScope) {
        ForeverConfig.deviceInfo.collectLatest(DeviceRefreshCoroutine(activity))
    }
}
