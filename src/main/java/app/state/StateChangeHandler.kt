package app.state

import app.loading.NetworkCheckTask
import kotlinx.coroutines.flow.FlowCollector

/** Loads the screensaver data each time the app comes online. */
class StateChangeHandler(continuation: Any?) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) NetworkCheckTask(NetworkCheckTask.SCREENSAVER).run()
    }
}
