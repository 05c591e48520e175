/*
 * Weather payload for one region: codes, current conditions and the forecast list.
 */
package ansh0.ehgo4.ex1k8.weather.model

data class Weather(
    val adcode: String?,
    val city: String?,
    val forecasts: MutableList<Forecast>,
    val lives: Lives,
    val province: String?
)
