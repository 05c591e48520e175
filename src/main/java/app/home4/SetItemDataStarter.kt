/*
 * Restarts item-data collection each time the owner reaches STARTED, cancelling it below STARTED;
 * start() suspends until the lifecycle is destroyed.
 */
package app.home4

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu

class SetItemDataStarter(private val lifecycle: LifecycleOwner, private val menu: HomeQuickMenu) {
    suspend fun start(): Unit {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            SetItemDataCollector(menu).load()
        }
    }
}
