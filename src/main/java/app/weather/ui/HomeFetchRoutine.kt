package app.weather.ui

import androidx.viewpager.widget.ViewPager

/** Refreshes the city grid when the pager comes to the city-list page. */
class HomeFetchRoutine(private val fragment: CityListFragment) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        if (fragment.isAdded && fragment.viewPager.adapter?.getItemPosition(fragment) == position) {
            fragment.refreshCities()
        }
    }
}
