/*
 * Shows an ad through AdHelper, passing the activity, this scope, true, and the activity again.
 */
package app.mirilin

import ansh0.ehgo4.ex1k8.clear.MemoryClearActivity
import ads.AdHelper
import kotlinx.coroutines.CoroutineScope

class LoadAdForActivity(private val activity: MemoryClearActivity) {
    suspend fun CoroutineScope.invoke() {
        AdHelper.show(activity, this, true, activity)
    }
}
