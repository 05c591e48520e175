package app.home.promote

import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import app.home.promote.PromoteFocusRunnable as TypedPresenter

/**
 * Runs once the home grids are ready.
 *
 * On the first run it starts the layout animation of the second grid and the
 * page-down tip; afterwards it posts a delayed task on the second grid.
 */
class ShowTipCoroutine(
    private val a: HomeFragment
) {
    fun run() {
        // animationShown is set on the first run. Later runs skip the layout animation and
        // page-down tip, and only post TypedPresenter after 100 ms when the grid is not focused.
        if (a.animationShown) {
            if (a.isViewCreate() && !a.binding.isFocused && a.isViewCreate()) {
                a.binding.horizontalGridTwo.postDelayed(TypedPresenter(a, 3), 100L)
            }
            val host = a.getHomeHost()
            if (host != null) {
                (host as HomeActivity).onHomeReady()
            }
        } else {
            if (a.isViewCreate()) {
                a.binding.horizontalGridTwo.startLayoutAnimation()
                a.binding.refreshViews()
            }
            // This is set even when the view is not created, so the animation is never retried.
            a.animationShown = true
            val host = a.getHomeHost()
            if (host != null) {
                (host as HomeActivity).onHomeReady()
            }
            val view = a.binding.pagDownTip
            a.playAnimation(view)
        }
    }
}

private fun HomeFragment.getHomeHost() = getOutCallback()
