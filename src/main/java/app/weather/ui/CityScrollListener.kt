package app.weather.ui

import androidx.recyclerview.widget.RecyclerView

internal class CityScrollListener(
    private val fragment: CityListFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // The overlay is placed only once scrolling settles. updateOverlayFor itself ignores
        // non-idle grids.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val focused = (fragment.adapter?.getItem(fragment.binding.cityGrid.selectedPosition))
            if (focused is String) {
                CityListFragment.updateOverlayFor(fragment, focused)
            }
        }
    }
}
