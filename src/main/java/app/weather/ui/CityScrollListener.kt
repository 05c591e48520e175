/*
 * A single scroll listener serving two grids. It branches on kind and casts owner without a check,
 * so owner must be the type that matches kind.
 */
package app.weather.ui

import androidx.recyclerview.widget.RecyclerView
import ansh0.ehgo4.ex1k8.search.SearchActivity
import com.bumptech.glide.Glide

/**
 * Kind 0 (CityListFragment's city grid) places the overlay; kind 6 (SearchActivity's result grid)
 * holds image loads while the grid scrolls.
 */
internal class CityScrollListener(
    private val kind: Int,
    private val owner: Any
) : RecyclerView.OnScrollListener() {

    /**
     * The fragment form always uses kind 0.
     */
    constructor(fragment: CityListFragment) : this(0, fragment)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (kind == 6) {
            val glide = Glide.with(owner as SearchActivity)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) glide.resumeRequests() else glide.pauseRequests()
            return
        }
        val fragment = owner as CityListFragment
        // The overlay moves only once scrolling stops, which matches the idle check in
        // updateOverlayFor.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val focused = (fragment.adapter?.getItem(fragment.binding.cityGrid.selectedPosition))
            if (focused is String) {
                CityListFragment.updateOverlayFor(fragment, focused)
            }
        }
    }
}
