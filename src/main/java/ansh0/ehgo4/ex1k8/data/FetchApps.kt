/*
 * Reloads the installed app list into the repository's app flow while holding the repository lock.
 */
package ansh0.ehgo4.ex1k8.data

import ansh0.ehgo4.ex1k8.data.local.AppManager
import app.core.AppHelper

suspend fun fetchApps() {
    synchronized(GlobalRepository.lock) {
        GlobalRepository._allAppFlow.value =
            AppManager.getAllApps(AppHelper.getInstance())
    }
}
