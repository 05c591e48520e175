/*
 * Handles each emitted package list by refreshing the fragment's update badges.
 */
package app.appmanager.helpers

import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment

suspend fun appListUpdateCollector(
    fragment: AppManagerFragment,
    packageNames: List<*>,
) {
    AppManagerFragment.refreshUpdateBadges(fragment)
}
