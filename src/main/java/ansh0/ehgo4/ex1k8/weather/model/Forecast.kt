/*
 * One day's forecast, with a helper that builds a display label from the week text, or from a
 * caller's today text, followed by the date.
 */
package ansh0.ehgo4.ex1k8.weather.model

import java.text.SimpleDateFormat
import java.util.Locale

data class Forecast(val date: String?,
                    val icon: String?,
                    val maxtemp: String?,
                    val mintemp: String?,
                    val weather: String?,
                    val week: String?,
                    var isToday:  Boolean = false) {

    fun getShowData(today: String): String {
        try {
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = formatter.parse(date!!)
            // When isToday is set, today replaces week. A null week becomes empty, which leaves
            // the label starting with a space.
            val _week = if (isToday) today else week ?: ""
            return "$_week ${SimpleDateFormat("MM/dd", Locale.getDefault()).format(date!!)}"
        }
        catch (ex: Throwable) {
            ex.printStackTrace()
        }
        return ""
    }
}
