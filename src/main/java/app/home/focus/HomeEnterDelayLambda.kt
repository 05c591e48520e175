/*
 * Polls, for at most 800 ms of uptime, until the hosting HomeActivity reports a pending switch and
 * the promote grid has children. It then runs HomeContentEnterLambda on the main dispatcher. The
 * entry step runs after the loop whether the condition was met or the time ran out.
 */
package app.home.focus

import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import android.os.SystemClock
import app.home.focus.HomePromoteFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class HomeEnterDelayLambda(private val fragment: HomePromoteFragment) {
    private suspend fun waitAndEnter(
        scope: CoroutineScope
    ) {
        // Wait at most 800 ms for the activity and the promote grid to be ready
        val startTime = SystemClock.uptimeMillis()
        while (SystemClock.uptimeMillis() - startTime < 800) {
            if (fragment.activity is HomeActivity &&
                (fragment.activity as? HomeActivity)?.pendingSwitch == true &&
                fragment.isViewCreate() &&
                (fragment.binding as app.databinding.PromoteBinding).gridView.childCount > 0
            ) break
            // With 50 ms pauses, the condition is checked about 16 times before the 800 ms budget
            // ends.
            delay(50)
        }
        withContext(Dispatchers.Main) { HomeContentEnterLambda(fragment)(this) }
    }

    suspend operator fun invoke(p1: CoroutineScope) =
        waitAndEnter(
            p1
        )
}
