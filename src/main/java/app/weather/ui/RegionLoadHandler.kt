package app.weather.ui

import ansh0.ehgo4.ex1k8.R
import com.efs.sdk.base.core.util.NetworkUtil
import app.core.AppHelper

/**
 * pagePosition 0 reacts to a string, 1 to a list, and any other value reloads weather for
 * owner.region.
 */
class RegionLoadHandler(val owner: WeatherPageFragment, val pagePosition: Int) : (Any?) -> Unit {

	override fun invoke(it: Any?) {
		when (pagePosition) {
			0 -> {
				if ((it as String?).isNullOrEmpty()) return
				// The title is refreshed only when the page shows the "location" region.
				if ((owner.region == "location")) {
					owner.bindRegionTitle(owner.region)
				}
			}

			1 -> {
				val list = it as List<*>?
				if (list.isNullOrEmpty()) {
					return
				}
				owner.bindRegionTitle(owner.region)
			}

			else -> {
				val t = owner.dataManager.weatherByCode[owner.region]
				owner.showWeather(t)
				// With no weather yet, a loading subtitle is shown; setIsDay receives true only
				// when offline.
				if (t == null) {
					owner.binding.setIsDay(!NetworkUtil.isConnected(AppHelper.instance))
					owner.binding.setSubtitle(owner.getString(R.string.common_loading))
					owner.binding.setShowForecast(false)
					owner.binding.setShowDetails(true)
				} else {
					owner.binding.setShowForecast(false)
				}
			}
		}
	}

}
