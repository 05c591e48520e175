package app.weather.ui

import android.view.View
import androidx.leanback.widget.Presenter
import ansh0.ehgo4.ex1k8.weather.model.CityInfo
import ansh0.ehgo4.ex1k8.weather.model.DistrictInfo
import app.util2.OnItemClickListener

/**
 * mode 0 handles city items and 1 handles district items; an item without a code is ignored. Any
 * other mode only moves focus to the city list.
 */
class CityItemClickListener(val fragment: CityPickerDialog, val mode: Int) : OnItemClickListener {

	override fun onItemClick(thisRef: View, owner: Presenter.ViewHolder?, it: Any?, position: Int) {
		when (mode) {
			0 -> {
				if (it is CityInfo) {
					val code = it.code ?: return
					CityPickerDialog.addRegion(fragment, code)
				}
			}

			1 -> {
				if (it is DistrictInfo) {
					val code = it.code ?: return
					CityPickerDialog.addRegion(fragment, code)
				}
			}

			else -> {
				fragment.binding.rvCity.requestFocus()
			}
		}
	}

}
