/*
 * Hands the fragment to AppManagerFragment.refreshUpdateBadges each time invoke is called,
 * whatever value arrives.
 */
package app.appmanager.helpers

import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment

internal class FlagCollector(private val fragment: AppManagerFragment) {
    suspend fun invoke(value: Boolean) {
        fragment.apply {
            AppManagerFragment.refreshUpdateBadges(this)
        }
    }
}
