/*
 * Posted task for the home activity: kind 0 restores focus on the visible pager page when nothing
 * in it is focused, and any other kind sets the app's current key from the boot-in setting and
 * passes it on with the activity.
 */
package app.home

import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment
import app.databinding.HomeBaseBinding2

class HomeFocusRunnable(private val kind: Int, private val activity: HomeActivity) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // A pager adapter of another type leaves fragment null, so nothing happens.
                val pagerAdapter = (activity.binding as HomeBaseBinding2).pager.adapter as? HomePagerAdapter
                val fragment = pagerAdapter?.getFragmentPosition(
                    (activity.binding as HomeBaseBinding2).pager.currentItem
                )
                val focusedView = fragment?.view?.findFocus()
                // Restore focus on the current page when nothing in it holds focus
                if (focusedView == null && fragment != null && fragment.isResumed) {
                    // Home fragments show their promotion; the app manager clears its pending
                    // package before scrolling to top.
                    if (fragment is BaseHomeFragment<*>) {
                        fragment.onShowPromote()
                    } else if (fragment is AppManagerFragment) {
                        fragment.pendingPackage = null
                        fragment.scrollToTopIfVisible(true)
                    }
                }
            }
            else -> {
                val bootIn = TvHomeConfig.bootIn
                MainApplication.currentKey = bootIn
                androidx.work.w_2.d0(activity, bootIn, 6)
            }
        }
    }
}
