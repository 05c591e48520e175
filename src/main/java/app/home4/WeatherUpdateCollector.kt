/*
 * Hands every weather value to the menu unchanged, null included, so updateWeather must cope with
 * a missing reading.
 */
package app.home4

import kotlinx.coroutines.flow.FlowCollector
import ansh0.ehgo4.ex1k8.data.model.CurrentWeatherInfo
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu

class WeatherUpdateCollector(private val menu: HomeQuickMenu) : FlowCollector<CurrentWeatherInfo?> {
    override suspend fun emit(t: CurrentWeatherInfo?) {
        menu.updateWeather(t)
    }
}
