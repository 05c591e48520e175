package pager

import androidx.viewpager2.widget.ViewPager2
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import app.home.HomePagerAdapter

/**
 * Holds the launcher's vertical pager and its adapter; page 0 is built for tabType.
 */
class PagerController(val viewPager: ViewPager2, activity: HomeActivity, tabType: Int) {
    val adapter = HomePagerAdapter(tabType, activity)
}
