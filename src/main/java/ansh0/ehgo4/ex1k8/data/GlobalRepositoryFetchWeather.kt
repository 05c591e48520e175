/*
 * Sets the weather info for a city code; a null response or an error leaves it unchanged.
 */
package ansh0.ehgo4.ex1k8.data

import ansh0.ehgo4.ex1k8.data.network.AppNetwork

internal suspend fun fetchWeather(cityCode: String) {
    runCatching {
        GlobalRepository._weatherInfo.value = AppNetwork.fetchWeatherInfo(cityCode)!!.data
    }
}
