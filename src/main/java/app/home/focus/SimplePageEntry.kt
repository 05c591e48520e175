package app.home.focus

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import app.home.BaseHomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.reflect.KMutableProperty0

/**
 * The entry of the theme 6 and 7 pages (HomePromoFragment, HomeFragment4), as PromoteReadyWaiter is
 * their sibling's: waits at most 800 ms (polling every 50 ms) for the home pager and the app row's
 * first cards, then on the main thread plays the row's layout animation and the page-down tip the
 * first time ([shown]); both paths report onHomeReady.
 */
class SimplePageEntry(
    private val f: BaseHomeFragment<*>,
    private val shown: KMutableProperty0<Boolean>,
    private val grid: () -> ViewGroup,
    private val tip: () -> View
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val t = SystemClock.uptimeMillis()
        while (SystemClock.uptimeMillis() - t < 800) {
            if ((f.activity as? HomeActivity)?.pendingSwitch == true && f.isViewCreate() && grid().childCount > 0) break
            delay(50)
        }
        withContext(Dispatchers.Main) {
            val first = !shown.get()
            if (first && f.isViewCreate()) grid().startLayoutAnimation()
            shown.set(true)
            val callback = f.getOutCallback()
            if (callback != null) (callback as HomeActivity).onHomeReady()
            if (first && f.isViewCreate()) f.playAnimation(tip())
        }
    }
}
