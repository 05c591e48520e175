/*
 * Supplies weather pages to a ViewPager as fragments, one per tab entry: "add" gets the city list,
 * other strings get a page for that region, and anything else gets the "location" page. Live
 * fragments are cached by position, and destroyed ones leave their saved state, so pages return as
 * they were. Each update pass gathers adds and removes into one transaction that finishUpdate
 * commits.
 */
package app.weather.ui

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter
import app.databinding.WeatherMainBinding
import ansh0.ehgo4.ex1k8.weather.ui.WeatherMainActivity

class WeatherPagerAdapter(
    val activity: WeatherMainActivity,
    val fragmentManager: FragmentManager
) : PagerAdapter() {

    /**
     * Created by whichever of instantiateItem or destroyItem runs first in a pass, then committed
     * and cleared by finishUpdate.
     */
    var transaction: FragmentTransaction? = null
    /**
     * Indexed by page position, like savedStates; null means no live fragment there.
     */
    val fragments = ArrayList<Fragment?>()

    var primaryItem: Fragment? = null
    /**
     * The fragment whose menu visibility and user-visible hint are on; every other fragment has
     * them off.
     */
    var currentPrimary: Fragment? = null
    /**
     * Stops a nested finishUpdate from committing while a commit is running.
     */
    var executingFinish = false

    val savedStates = ArrayList<Fragment.SavedState?>()

    override fun destroyItem(container: ViewGroup, index: Int, it: Any) {
        val it = it as Fragment
        val transaction = transaction ?: fragmentManager.beginTransaction().apply { transaction = this }
        // Pads with nulls so index is valid; for example, size 1 and index 3 adds three nulls.
        while (savedStates.size <= index) {
            savedStates.add(null)
        }
        // Only an added fragment can have its state saved; otherwise the slot is cleared.
        savedStates[index] = if (it.isAdded) fragmentManager.saveFragmentInstanceState(it) else null
        // Expects fragments to already reach index, that is, the page was created here first.
        fragments[index] = null
        transaction.remove(it)
        if (it == currentPrimary) {
            currentPrimary = null
        }
        if (it == primaryItem) {
            primaryItem = null
        }
    }

    override fun finishUpdate(container: ViewGroup) {
        transaction?.apply {
            if (!executingFinish) {
                try {
                    executingFinish = true
                    // Runs the queued adds and removes at once and still succeeds after the host
                    // has saved its state.
                    commitNowAllowingStateLoss()
                } finally {
                    executingFinish = false
                }
            }
            transaction = null
        }
    }

    override fun getCount(): Int = activity.tabAdapter?.itemCount ?: 0

    override fun getItemPosition(item: Any): Int {
        // Maps a fragment back to its current tab index; any fragment that is neither type makes
        // the cast throw.
        return if (item is CityListFragment) {
            WeatherMainActivity.indexOfTab(activity, "add")
        } else {
            WeatherMainActivity.indexOfTab(activity, (item as WeatherPageFragment).region)
        }
    }

    override fun instantiateItem(container: ViewGroup, index: Int): Any {
        if (fragments.size > index) {
            fragments[index]?.apply {
                return this
            }
        }

        val item = activity.tabAdapter?.getItem(index)

        // A non-string entry and the string "location" both give a page with region "location".
        val fragment = if (item is String) {
            if (item == "add") {
                CityListFragment(
                    cityTabs = (activity.binding as WeatherMainBinding).hgvTab,
                    viewPager = (activity.binding as WeatherMainBinding).viewPagerContent,
                    dataManager = activity.viewModel
                )
            } else {
                WeatherPageFragment(
                    dataManager = activity.viewModel,
                    region = item
                )
            }
        } else {
            WeatherPageFragment(
                dataManager = activity.viewModel,
                region = "location"
            )
        }

        if (savedStates.size > index) {
            savedStates[index]?.apply { fragment.setInitialSavedState(this) }
        }

        while (fragments.size <= index) {
            fragments.add(null)
        }
        // Starts hidden; setPrimaryItem turns the current page visible.
        fragment.setMenuVisibility(false)
        fragment.setUserVisibleHint(false)
        fragments[index] = fragment

        val transaction = transaction ?: fragmentManager.beginTransaction().apply { transaction = this }
        transaction.add(container.id, fragment)

        return fragment
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return (obj as Fragment).view == view
    }

    override fun notifyDataSetChanged() {
        // Example: tabs a, add with cache A, C; after b is inserted first, the cache becomes null,
        // A, C. A negative position drops the fragment, and one at or past count throws.
        val newFragments = ArrayList<Fragment?>(count)
        for (index in 0 until count) newFragments.add(null)

        if (fragments.size > 0) {
            fragments.forEachIndexed { index, fragment ->
                if (fragment != null) {
                    val newPos = getItemPosition(fragment)
                    if (newPos >= 0) {
                        newFragments[newPos] = fragment
                    }
                }
            }
        }

        fragments.clear()
        fragments.addAll(newFragments)

        super.notifyDataSetChanged()
    }

    override fun restoreState(state: Parcelable?, classLoader: ClassLoader?) {
        state?.apply {
            (state as Bundle).apply { setClassLoader(classLoader) }.apply {
                val states = getParcelableArray("states")
                savedStates.clear()
                fragments.clear()
                states?.forEach { savedStates.add(it as Fragment.SavedState?) }
                keySet().forEach {
                    if (it.startsWith("f")) {
                        // Each key "f" plus a number holds the fragment for that position.
                        val index = it.substring(1).toInt()
                        fragmentManager.getFragment(this, it)?.apply {
                            while (fragments.size <= index) {
                                fragments.add(null)
                            }
                            setMenuVisibility(false)
                            fragments[index] = this
                        } ?: Log.w("FragmentStatePagerAdapt", "Bad fragment at key $it")
                    }
                }
            }
        }
    }

    override fun saveState(): Parcelable? {
        var state: Bundle? = null
        // Returns null when nothing is saved; no saved states and fragments A (added), null give
        // only "f0".
        if (savedStates.size > 0) {
            state = Bundle()
            state.putParcelableArray("states", savedStates.toTypedArray())
        }
        fragments.forEachIndexed { index, fragment ->
            if (fragment != null && fragment.isAdded) {
                if (state == null) state = Bundle()
                fragmentManager.putFragment(state!!, "f$index", fragment)
            }
        }
        return state
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, it: Any) {
        val fragment = it as Fragment
        // Turns the old primary's flags off and the new one's on, only when the page changes.
        if (fragment != currentPrimary) {
            currentPrimary?.apply {
                setMenuVisibility(false)
                setUserVisibleHint(false)
            }
            fragment.apply {
                setMenuVisibility(true)
                setUserVisibleHint(true)
            }
            currentPrimary = fragment
        }
        if (primaryItem != it) {
            primaryItem = if (it is Fragment) fragment else null
        }
    }

    override fun startUpdate(container: ViewGroup) {
        // Pages are added to the transaction by container id, so a container without one is
        // rejected before any work.
        if (container.id == View.NO_ID) {
            throw IllegalStateException("ViewPager with adapter $this requires a view id")
        }
    }
}
