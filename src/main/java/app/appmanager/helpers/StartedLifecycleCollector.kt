/*
 * While the fragment's view is at least STARTED, runs an AppFlowCollector; dropping below cancels
 * it, and returning starts a new one.
 */
package app.appmanager.helpers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment

suspend fun startedLifecycleCollector(fragment: AppManagerFragment) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        AppFlowCollector(fragment).run { invoke() }
    }
}
