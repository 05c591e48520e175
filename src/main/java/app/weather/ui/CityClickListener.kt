/*
 * Handles a click on the overlay's delete button. It removes the city under the grid's selection
 * from the saved list, persists the list through CityStore and pushes it into the repository's
 * regions LiveData. It then steps the selection back by one and posts a HomeDelayedRunnable.
 */
package app.weather.ui

import android.view.View
import ansh0.ehgo4.ex1k8.R
import app.home.HomeDelayedRunnable
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import weather.loader.CityStore

internal class CityClickListener(
    private val fragment: CityListFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val focused = (fragment.adapter?.getItem(fragment.binding.cityGrid.selectedPosition))
        // Read before regions.value changes, because the regions observer calls refreshCities,
        // which may reset the selection to 1.
        val selectedPos = fragment.binding.cityGrid.selectedPosition
        if (focused is String) {
            // updateOverlayFor shows this label only when the selected city equals
            // TvHomeConfig.curCity, so deleting the default city also clears the default.
            if (fragment.binding.defaultCityButton.text == fragment.getString(R.string.cancel_default_city)) {
                TvHomeConfig.setCurCity("")
            }
            // drop the selected city from the saved list
            val updated = ArrayList<String>()
            val regions = fragment.dataManager.regions
            val current = regions.value
            if (current != null) {
                updated.addAll(current)
                updated.remove(focused)
                CityStore.save(updated)
                regions.value = updated
            }
            // Deleting at position 3 leaves position 2 selected; position 1 falls back to 0, the
            // "add" tile.
            fragment.binding.cityGrid.selectedPosition = selectedPos - 1
            fragment.binding.cityGrid.post(
                HomeDelayedRunnable(
                selectedPos,
                2,
                fragment
            )
            )
        }
    }
}
