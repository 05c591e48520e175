/*
 * Supplies the two pages of the home ViewPager2: page 0 is a home fragment chosen by tabType, and
 * page 1 is the app manager flagged as opened from home. Page 0's item id encodes tabType, so
 * changing tabType gives page 0 a new id and the state adapter builds a fresh fragment instead of
 * keeping the old one. A tabType outside 1 to 8 falls back to HomeFragment.
 */
package app.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.BaseFragmentStateAdapter
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment
import app.home.focus.HomeNormalClockContentFragment
import app.home.focus.HomePromoteFragment
import app.home.focus.HomePromoteFragment2
import app.home.fragment.HomePromoFragment
import app.home2.HomeFragment
import app.home.promote.HomeFragment as HomeFragment2
import app.home3.HomeFragment as HomeFragment3

class HomePagerAdapter(
    var tabType: Int,
    fm: HomeActivity,
) : BaseFragmentStateAdapter(fm, 2) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                when (tabType) {
                    1 -> HomePromoteFragment()
                    2 -> HomeFragment()
                    3 -> HomeFragment2()
                    4 -> HomeFragment3()
                    5 -> HomePromoteFragment2()
                    6 -> HomePromoFragment()
                    7 -> HomeFragment4()
                    8 -> HomeNormalClockContentFragment()
                    else -> HomeFragment()
                }
            }

            1 -> {
                AppManagerFragment().apply { fromHome = true }
            }

            else -> Fragment()
        }
    }

    override fun getItemId(position: Int): Long {
        // Example: tabType 3 gives page 0 the id 10003, while page 1 keeps the id 1.
        return if (position == 0) (tabType + 10000).toLong() else position.toLong()
    }

    /**
     * Ids built from an earlier tabType now return false, so their fragments are dropped.
     */
    override fun containsItem(itemId: Long): Boolean {
        // Accepts page 1's id and page 0's id for the current tabType.
        return itemId == 1L || itemId == (tabType + 10000).toLong()
    }
}
