/*
 * Runs userModeCollector for the fragment whenever its view lifecycle reaches RESUMED, cancelling
 * it on pause and restarting on resume.
 */
package app.appmanager.helpers

import androidx.lifecycle.repeatOnLifecycle
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment

internal class ResumedLaunch(private val fragment: AppManagerFragment) {
    suspend fun invoke() {
        fragment.apply {
            viewLifecycleOwner.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.RESUMED, {
                userModeCollector(fragment)
            })
        }
    }
}
