package app.home.promote

import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import android.os.SystemClock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Polls every 50 ms, for at most 800 ms, until the home activity's flag is set
 * and the second grid has children, then runs [ShowTipCoroutine] on the main thread.
 *
 * @param a The owning fragment
 */
class WaitForLayoutCoroutine(
    private val a: HomeFragment
) {
    suspend fun run() {
        // uptimeMillis is monotonic, so wall-clock changes do not stretch or cut the wait.
        val startTime = SystemClock.uptimeMillis()
        while (true) {
            val elapsed = SystemClock.uptimeMillis() - startTime
            // On timeout the loop still falls through to ShowTipCoroutine, so the tip runs whether
            // or not the grid became ready.
            if (elapsed >= 800L) break
            if ((a.activity as? HomeActivity)?.pendingSwitch == true &&
                    a.isViewCreate() && a.binding.horizontalGridTwo.childCount > 0) {
                break
            }
            delay(50L)
        }
        // ShowTipCoroutine touches views, so it is switched to the main dispatcher whatever thread
        // run was called on.
        withContext(Dispatchers.Main) {
            ShowTipCoroutine(a).run()
        }
    }
}
