/*
 * Runs app-update collection only while the fragment's view is resumed; repeatOnLifecycle cancels
 * it on pause and restarts it each resume.
 */
package app.appmanager.helpers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment

suspend fun resumedLifecycleCollector(fragment: AppManagerFragment) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        allAppUpdateCollector(fragment)
    }
}
