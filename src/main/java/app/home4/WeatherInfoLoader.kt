/*
 * Forwards each weather emission to the menu, suspending until the flow ends or is cancelled.
 */
package app.home4

import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu

class WeatherInfoLoader(private val menu: HomeQuickMenu) {
    suspend fun load(): Unit {
        GlobalRepository.weatherInfo.collect(WeatherUpdateCollector(menu))
    }
}
