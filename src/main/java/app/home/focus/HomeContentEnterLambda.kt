/*
 * Finishes entering the home screen for a HomePromoteFragment, branching on whether its entry
 * animation has already been shown. On a later entry it schedules a HomePromoteRunnable after 100
 * ms when the grid has no promote, then notifies the HomeActivity. On the first entry it starts
 * the grid's layout animation, refreshes promotes, notifies the activity and plays the divider
 * animation.
 */
package app.home.focus

import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import app.home.focus.HomePromoteFragment
import app.home.HomePromoteRunnable
import kotlinx.coroutines.CoroutineScope

class HomeContentEnterLambda(private val fragment: HomePromoteFragment) {
    private suspend fun enterHome(
        scope: CoroutineScope
    ) {
        if (fragment.animationShown) {
            if (fragment.isViewCreate() && !fragment.binding.hasPromote) {
                if (fragment.isViewCreate()) fragment.binding.gridView.postDelayed(
                    HomePromoteRunnable(fragment, 2),
                    100L
                )
            }
            val outCallback = fragment.getOutCallback()
            if (outCallback != null) {
                (outCallback as HomeActivity).onHomeReady()
            }
        } else {
            // Start layout animation
            if (fragment.isViewCreate()) {
                fragment.binding.gridView.startLayoutAnimation()
                fragment.binding.refreshPromotes()
            }
            // Set before the callbacks below, so every later call takes the first branch and does
            // not replay the layout animation.
            fragment.animationShown = true
            val outCallback2 = fragment.getOutCallback()
            if (outCallback2 != null) {
                (outCallback2 as HomeActivity).onHomeReady()
            }
            fragment.playAnimation(fragment.binding.divider)
        }
    }

    suspend operator fun invoke(p1: CoroutineScope) =
        enterHome(
            p1
        )
}
