/*
 * Collects PluginManager.pluginReadyFlow and passes each emitted value, cast to Boolean, to a new
 * FlagCollector for the fragment.
 */
package app.appmanager.helpers

import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment
import plugin.PluginManager

internal class StartedFlowCollector(private val fragment: AppManagerFragment) {
    suspend fun invoke() {
        fragment.apply {
            PluginManager.pluginReadyFlow.collect { value ->
                FlagCollector(fragment).invoke(value as Boolean)
            }
        }
    }
}
