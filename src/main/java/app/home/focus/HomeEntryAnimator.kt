/*
 * Runs the home entry animation on the main thread. While animationShown is false it starts
 * gridView's layout animation, expands the binding, sets the flag and plays the pagDownTip
 * animation. Once the flag is set, it only posts a PostAnimationRunnable to gridView after 100 ms,
 * and only when the binding is not expanded. Both paths call onHomeReady on the host activity when
 * outCallback is set.
 */
package app.home.focus

import app.databinding.HomeBinding
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import kotlinx.coroutines.CoroutineScope

class HomeEntryAnimator(private val f: HomePromoteFragment2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (f.animationShown) {
            if (f.isViewCreate() && !(f.binding as HomeBinding).expanded && f.isViewCreate()) {
                (f.binding as HomeBinding).gridView.postDelayed(PostAnimationRunnable(f, 0), 100L)
            }
            val callback = f.outCallback
            if (callback != null) (callback as HomeActivity).onHomeReady()
        } else {
            if (f.isViewCreate()) {
                (f.binding as HomeBinding).gridView.startLayoutAnimation()
                (f.binding as HomeBinding).expand()
            }
            f.animationShown = true
            val callback = f.outCallback
            if (callback != null) (callback as HomeActivity).onHomeReady()

            (f.binding as HomeBinding).pagDownTip.run {
                f.playAnimation(this)
            }
        }
    }

}
