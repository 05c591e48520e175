package app.weather.ui

import android.view.View
import androidx.leanback.widget.OnChildSelectedListener
import android.view.ViewGroup
import ansh0.ehgo4.ex1k8.weather.model.CityInfo
import ansh0.ehgo4.ex1k8.weather.model.ProvinceInfo
import app.ui.actions.SelectableAdapterHolder
import app.support.TaggedWrapper
import app.adapter.TaggedDelegate
import com.tv.libflow.widget.OnBackKeyListener
import java.util.ArrayList

/**
 * CityPickerDialog passes 0–2 as border listeners for the province, city and district lists, and
 * 3–4 as child-selected listeners for the province and city lists.
 */
class WeatherListenerAdapter(val fragment: CityPickerDialog, val pagePosition: Int) : OnBackKeyListener, OnChildSelectedListener {

	override fun onDirectionKey(position: Int, view: View): Boolean {
		when (pagePosition) {
			0 -> {
				if (position == 2) {
					fragment.binding.rvCity.requestFocus()
				}
			}

			1 -> {
				if (position == 0) {
					fragment.binding.rvProvince.requestFocus()
				} else if (position == 2) {
					val count = fragment.districtList?.itemCount
					// Focus moves to the district list only when it has items; otherwise it stays
					// put.
					if (count != null && count > 0) {
						fragment.binding.rvDistrict.requestFocus()
					}
				}
			}

			else -> {
				if (position == 0) {
					fragment.binding.rvCity.requestFocus()
				}
			}
		}
		// Always returns true, even when no list takes focus.
		return true
	}

	override fun onChildSelected(parent: ViewGroup?, view: View?, position: Int, id: Long) {
		when (pagePosition) {
			// Only 3 reads from the province list; every other value treats position as a city
			// index.
			3 -> {
				val details = fragment.provinceList?.getItem(position)
				if (details is ProvinceInfo) {
					if (details.cities.isNullOrEmpty()) {
						fragment.cityList?.setData(ArrayList<Any>())
					} else {
						// The city adapter is created on the first province that has cities;
						// before that, an empty province finds no adapter to clear.
						if (fragment.cityList == null) {
							fragment.cityList = SelectableAdapterHolder(2).apply {
								setOnItemFocusChangeListener(TaggedWrapper(8, fragment))
							}
							fragment.cityList?.setOnItemClickListener(CityItemClickListener(fragment, 0))
							fragment.binding.rvCity.adapter = fragment.cityList
						}
						details.cities?.let {
							fragment.cityList?.setData(it)
						}
					}
				}
			}

			else -> {
				val details = fragment.cityList?.getItem(position)
				if (details is CityInfo) {
					if (details.districts.isNullOrEmpty()) {
						fragment.districtList?.setData(ArrayList<Any>())
					} else {
						if (fragment.districtList == null) {
							fragment.districtList = SelectableAdapterHolder(2).apply {
								setOnItemFocusChangeListener(TaggedDelegate(7, fragment))
							}
							fragment.districtList?.setOnItemClickListener(CityItemClickListener(fragment, 1))
							fragment.binding.rvDistrict.adapter = fragment.districtList
						}
						details.districts?.let {
							fragment.districtList?.setData(it)
						}
					}
				}
			}
		}
	}

}
