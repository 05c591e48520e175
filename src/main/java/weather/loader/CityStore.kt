package weather.loader

import android.content.Context
import android.content.SharedPreferences
import app.core.AppHelper

/**
 * The weather prefs: "tip" (the first-run tip was shown), "location" (the located adcode) and
 * "set_regions" (the saved region codes, comma-joined).
 */
object CityStore {
    val preferences: SharedPreferences by lazy {
        AppHelper.instance.getSharedPreferences("weather", Context.MODE_PRIVATE)
    }

    fun getString(key: String, defValue: String?): String? = preferences.getString(key, defValue)

    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun save(codes: List<String>) = putString("set_regions", codes.joinToString(","))
}
