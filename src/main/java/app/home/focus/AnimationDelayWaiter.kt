/*
 * Polls every 50 ms until the host HomeActivity has pendingSwitch set, the fragment's view exists
 * and gridView has children, giving up after 800 ms; either way it then runs HomeEntryAnimator on
 * the main dispatcher.
 */
package app.home.focus

import app.databinding.HomeBinding
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AnimationDelayWaiter(private val f: HomePromoteFragment2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val t = SystemClock.uptimeMillis()
        
        // 最多等待800ms，直到页面就绪且列表已有内容
        while (true) {
            // The timeout is tested first: with t at 1000, any pass at uptime 1800 or later exits
            // without checking the page.
            if (SystemClock.uptimeMillis() - t >= 800) break
            val home = f.activity as? HomeActivity
            val shouldAnimate = home?.pendingSwitch == true && f.isViewCreate() && (f.binding as HomeBinding).gridView.childCount > 0
            if (shouldAnimate) break
            delay(50)
        }
        
        withContext(Dispatchers.Main, HomeEntryAnimator(f))
    }
}
