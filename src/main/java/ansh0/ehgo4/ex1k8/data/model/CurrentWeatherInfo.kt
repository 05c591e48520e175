/*
 * Holds current weather values and picks a background Drawable from weatherType, loading it
 * through the application-wide MainApplication.context. Equality and hashing use all five fields.
 */
package ansh0.ehgo4.ex1k8.data.model

import android.graphics.drawable.Drawable
import ansh0.ehgo4.ex1k8.MainApplication
import androidx.core.content.ContextCompat as DrawableResolver

data class CurrentWeatherInfo(
    val temp: String?,
    val weather: String?,
    val weatherType: Int,
    val weatherImg: String?,
    val city: String?
) {

    // Background drawable chosen by weather type; unknown types fall back to the type-1 background
    val weatherBg: Drawable?
        get() = when (weatherType) {
            // weatherBg has no backing field, so every read calls getDrawable again; for example
            // weatherType 4 loads 2131231106, while 0 or 9 reach the else branch.
            1 -> DrawableResolver.getDrawable(
                MainApplication.context,
                2131231107
            )

            2 -> DrawableResolver.getDrawable(
                MainApplication.context,
                2131231103
            )

            3 -> DrawableResolver.getDrawable(
                MainApplication.context,
                2131231104
            )

            4 -> DrawableResolver.getDrawable(
                MainApplication.context,
                2131231106
            )

            5 -> DrawableResolver.getDrawable(
                MainApplication.context,
                2131231105
            )

            else -> DrawableResolver.getDrawable(
                MainApplication.context,
                2131231107
            )
        }

    /**
     * The text shows only temp, weather and weatherImg; weatherType and city do not appear in it,
     * though equals still compares them.
     */
    override fun toString(): String {
        return "CurrentWeatherInfo(temp=$temp, weather=$weather, weatherImg=$weatherImg)"
    }

    override fun hashCode(): Int {
        var result = temp?.hashCode() ?: 0
        result = 31 * result + (weather?.hashCode() ?: 0)
        // weatherType is an Int, so it is added directly rather than through hashCode().
        result = 31 * result + weatherType
        result = 31 * result + (weatherImg?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        return result
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is CurrentWeatherInfo) return false
        if (temp != o.temp) return false
        if (weather != o.weather) return false
        if (weatherType != o.weatherType) return false
        if (weatherImg != o.weatherImg) return false
        if (city != o.city) return false
        return true
    }
}
