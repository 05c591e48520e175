/*
 * Runs SubAppFlowCollector while the fragment's view lifecycle is at least STARTED, cancelling on
 * stop and restarting on each start.
 */
package app.appmanager.helpers

import androidx.lifecycle.repeatOnLifecycle
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment

internal class SubAppLaunch(private val fragment: AppManagerFragment) {
    suspend fun invoke() {
        fragment.apply {
            viewLifecycleOwner.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED, {
                SubAppFlowCollector(fragment).invoke()
            })
        }
    }
}
