package app.weather.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import ansh0.ehgo4.ex1k8.R
import app.ui.actions.SelectableAdapterHolder
import app.wifi.settings.UiActionLambda
import app.appmanager.helpers.LiveDataObserver
import app.util.ToastUtils
import app.core.AppHelper
import weather.loader.CityStore
import weather.loader.WeatherRepository
import com.tv.base.ui.BaseDialogVBFragment
import app.databinding.DialogLayoutBinding

/**
 * 城镇选择
 */
class CityPickerDialog(val viewModel: WeatherRepository) : BaseDialogVBFragment<DialogLayoutBinding>() {

	var provinceList: SelectableAdapterHolder? = null
	var cityList: SelectableAdapterHolder? = null
	var districtList: SelectableAdapterHolder? = null

	init {
		setStyle(STYLE_NORMAL, R.style.MyAlertDialog)
	}

	companion object {

		@JvmStatic
		fun addRegion(c: CityPickerDialog, value: String) {
			val manager = c.viewModel
			val v = manager.regions.value
			if (v.isNullOrEmpty() || !v.contains(value)) {
				val cities = manager.regions
				val list = cities.value
				// Caps the saved list at nine codes. With nine saved, a tenth shows city_error_max and
				// nothing is stored.
				if (list.isNullOrEmpty() || list.size < 9) {
					// Builds a new list rather than adding to the current one.
					val n = mutableListOf<String>()
					cities.value?.let {
						n.addAll(it)
					}
					n.add(value)
					// The list is persisted before the in-memory value and the current weather
					// region are updated.
					CityStore.save(n)
					cities.value = n
					manager.weatherLive.value = value
				} else {
					ToastUtils.show(
						AppHelper.instance,
						R.string.city_error_max,
						0
					)
				}
			} else {
				ToastUtils.show(
					AppHelper.instance,
					R.string.city_error_tip,
					0
				)
			}
		}

	}

	override fun createViewBinding(
		inflater: LayoutInflater,
		container: ViewGroup?
	): DialogLayoutBinding {
		return DialogLayoutBinding.inflate(inflater)
	}

	override fun init() {
		// 设置焦点
		binding.rvProvince.setOverstepBorderListener(WeatherListenerAdapter(this, 0))
		binding.rvCity.setOverstepBorderListener(WeatherListenerAdapter(this, 1))
		binding.rvDistrict.setOverstepBorderListener(WeatherListenerAdapter(this, 2))
		// Values 3 and 4 select the child-selected branch in WeatherListenerAdapter.
		binding.rvProvince.setOnChildSelectedListener(WeatherListenerAdapter(this, 3))
		binding.rvCity.setOnChildSelectedListener(WeatherListenerAdapter(this, 4))
		val v = viewModel.provinces
		v.observe(this, LiveDataObserver(UiActionLambda(10, this), 1))
	}

}
