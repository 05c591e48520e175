/*
 * Posted task that moves selection, focus or pages on one of five screens, picked by kind and cast
 * from target: the home pager with its blur (0), the app group dialog list (1), the city list grid
 * (2), the weather city grid and pager (3), and the file manager menu and pager (any other kind).
 * Position is read as a page step, adapter position or grid index depending on kind.
 */
package app.home

import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import ansh0.ehgo4.ex1k8.weather.ui.WeatherMainActivity
import app.appmanager.helpers.AppGroupDialogFragment
import app.databinding.ActivityLayoutBinding
import app.databinding.AppGroupDialogBinding
import app.databinding.HomeBaseBinding2
import databinding.HomeBinding as HomeBinding2
import app.databinding.WeatherMainBinding
import app.ui.callbacks.smoothScrollPageBy
import app.weather.ui.CityListFragment
import app.weather.ui.CityPickerDialog
import app.weather.ui.WeatherPageFragment
import app.weather.ui.WeatherPagerAdapter

class HomeDelayedRunnable(
    private val position: Int,
    private val kind: Int,
    private val target: Any
) : Runnable {

    constructor(position: Int, activity: HomeActivity) : this(position, 0, activity)

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as HomeActivity
                if (position != 0) {
                    activity.showBlurAnimation()
                } else {
                    activity.hideBlurAnimation()
                }
                val pager = (activity.binding as HomeBaseBinding2).pager
                // Position 0 is sent as -1 while any other position is sent unchanged, e.g. 3
                // stays 3.
                pager.smoothScrollPageBy(if (position == 0) -1 else position)
            }
            1 -> {
                val dialog = target as AppGroupDialogFragment
                val viewHolder = (dialog.binding as AppGroupDialogBinding).recyclerView
                    .findViewHolderForAdapterPosition(position)
                // When the item's view holder is not laid out yet, the list scrolls to it instead
                // of focusing it; no later focus call is made here.
                if (viewHolder == null) {
                    (dialog.binding as AppGroupDialogBinding).recyclerView.smoothScrollToPosition(position)
                } else {
                    viewHolder.itemView.requestFocus()
                }
                dialog.isLoaded = false
                dialog.isSelected = false
            }
            2 -> {
                val fragment = target as CityListFragment
                val gridView = (fragment.binding as ActivityLayoutBinding).s
                // The grid is selected one before the given position, e.g. position 4 selects
                // index 3.
                val selected = position - 1
                gridView.setSelectedPosition(selected)
                (fragment.binding as ActivityLayoutBinding).s.requestFocus()
            }
            3 -> {
                val activity = target as WeatherMainActivity
                (activity.binding as WeatherMainBinding).cityGrid.setSelectedPosition(position)
                (activity.binding as WeatherMainBinding).cityGrid.requestFocus()
                (activity.binding as WeatherMainBinding).pager
                    .setCurrentItem((activity.binding as WeatherMainBinding).cityGrid.getSelectedPosition(), false)
                // The pager follows the grid's selection, then the current page fragment starts
                // loading if it is a WeatherPageFragment.
                val adapter = (activity.binding as WeatherMainBinding).pager.adapter
                val pagerAdapter = adapter as? WeatherPagerAdapter
                val primaryItem = pagerAdapter?.primaryItem
                (primaryItem as? WeatherPageFragment)?.startLoading()

                // Closes an open city picker found under this tag, allowing state loss.
                val dialog = activity.supportFragmentManager.findFragmentByTag("AddCityDialog")
                if (dialog is CityPickerDialog) {
                    dialog.dismissAllowingStateLoss()
                }
            }
            else -> {
                val activity = target as com.selvelix.app.filemanager.ui.home.HomeActivity
                (activity.binding as HomeBinding2).menuList.setSelectedPosition(position)
                // Selection is set before the page switch, so the menu and pager end on the same
                // index.
                activity.switchView(position)
            }
        }
    }
}

private val HomeBinding2.menuList get() = grid

private fun com.selvelix.app.filemanager.ui.home.HomeActivity.switchView(position: Int) = binding.pager.setCurrentItem(position, false)
