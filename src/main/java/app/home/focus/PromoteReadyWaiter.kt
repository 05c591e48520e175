package app.home.focus

import android.os.SystemClock
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * HomeNormalClockContentFragment's entry: waits at most 800 ms (polling every 50 ms) for the home
 * pager and the grid's first items, then on the main thread plays the grid's layout animation the
 * first time, or schedules HomeFocusTask 1 later; both paths report onHomeReady.
 */
class PromoteReadyWaiter(private val f: HomeNormalClockContentFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val t = SystemClock.uptimeMillis()
        while (SystemClock.uptimeMillis() - t < 800) {
            if ((f.activity as? HomeActivity)?.pendingSwitch == true && f.isViewCreate() && f.binding.menuGridView.childCount > 0) break
            delay(50)
        }
        withContext(Dispatchers.Main) {
            if (f.showedAnimation) {
                if (f.isViewCreate() && !f.binding.mShowWeather) {
                    f.binding.menuGridView.postDelayed(HomeFocusTask(f, 1), 100L)
                }
            } else {
                if (f.isViewCreate()) {
                    f.binding.menuGridView.startLayoutAnimation()
                    f.binding.setShowWeather()
                }
                f.showedAnimation = true
            }
            val callback = f.getOutCallback()
            if (callback != null) (callback as HomeActivity).onHomeReady()
        }
    }
}
