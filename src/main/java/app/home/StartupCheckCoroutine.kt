/*
 * Updates the activity's sub background on each emission, ignoring the key's value.
 */
package app.home

import ansh0.ehgo4.ex1k8.ui.home.HomeActivity

class StartupCheckCoroutine(val activity: HomeActivity) : suspend (String?) -> Unit {
    override suspend fun invoke(key: String?) {
        activity.updateSubBackground()
    }
}
