/*
 * Applies each home info emission to HomeActivity. One flag drives page switching, the home
 * fragment's root view visibility and pager input.
 */
package app.home

import app.databinding.HomeBaseBinding2
import app.ui.callbacks.setVisible
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.set.MainSettingActivity
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import ansh0.ehgo4.ex1k8.ui.home.HomeInfo

class HomeInfoCollector(val activity: HomeActivity) : suspend (HomeInfo?) -> Unit {
    override suspend fun invoke(data: HomeInfo?) {
        // Without home info the screen is shown.
        val show = data?.isShowScreen() ?: true
        activity.pageSwitchAllowed = show
        val page = activity.getHomeFragment()
        // A missing fragment or root view only skips the visibility change; the pager input is
        // still updated below.
        if (page != null) {
            val view = page.rootView
            if (view != null) {
                view.setVisible(show)
            }
        }
        (activity.binding as HomeBaseBinding2).pager.setUserInputEnabled(show)

        // With pagerController set, a MainSettingActivity on top is finished before the pages
        // refresh, whatever the flag was.
        if (activity.pagerController) {
            val top = MainApplication.currentActivity
            if (top is MainSettingActivity) {
                top.finish()
            }
            HomeActivity.refreshPages(activity)
        }
    }
}
