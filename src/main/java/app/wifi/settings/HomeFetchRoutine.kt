package app.wifi.settings

import kotlinx.coroutines.flow.FlowCollector

/** Each app event refreshes the network page. */
class HomeFetchRoutine(val fragment: WifiSettingsFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        fragment.refresh()
    }
}
