/*
 * Each time the owner reaches STARTED, feeds weather updates into the menu, cancelling below
 * STARTED; load() suspends until the lifecycle is destroyed.
 */
package app.home4

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu

class LifecycleStartedLoader(private val lifecycle: LifecycleOwner, private val menu: HomeQuickMenu) {
    suspend fun load(): Unit {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            WeatherInfoLoader(menu).load()
        }
    }
}
