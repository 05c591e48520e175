package app.weather.ui

/** Kind 0: puts the delete/default overlay over the selected city once the grid has laid out. */
class SelectionRunnable(private val fragment: CityListFragment, private val kind: Int) : Runnable {
    override fun run() {
        CityListFragment.updateOverlayFor(fragment, fragment.adapter?.getItem(fragment.binding.cityGrid.selectedPosition) as? String)
    }
}
