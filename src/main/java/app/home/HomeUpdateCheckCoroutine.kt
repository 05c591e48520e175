/*
 * Starts an update check and hands its result to HomeDataHandler type 0, which opens the update
 * dialog when an applicable update is found.
 */
package app.home

import ansh0.ehgo4.ex1k8.ui.home.HomeActivity

class HomeUpdateCheckCoroutine(
    private val activity: HomeActivity
) {
    suspend fun run() {
        val updateChecker = activity.updateChecker.value
        val handler = HomeDataHandler(0, activity)
        updateChecker.checkForUpdate(false) { handler.invoke(it) }
    }
}
