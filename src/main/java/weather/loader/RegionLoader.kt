/*
 * Reads the bundled region JSON from assets, parses it with Gson and stores the result in the
 * WeatherRepository. Each city with a code goes into citiesByCode, and the province list is then
 * posted to the provinces LiveData.
 */
package weather.loader

import ansh0.ehgo4.ex1k8.weather.model.RegionResponse
import app.core.AppHelper
import android.util.Log
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * 加载地区数据
 */
class RegionLoader(
    private val repository: WeatherRepository
) {

    suspend fun load() {
        try {
            // 从 assets 读取地区 json
            val context = AppHelper.instance
            val builder = StringBuilder()
            // The asset is read line by line and the lines are joined without separators. A read
            // or parse error is logged and becomes null.
            val response: RegionResponse? = try {
                BufferedReader(InputStreamReader(context.assets.open("cn_region"))).use { reader ->
                    while (true) {
                        val line = reader.readLine() ?: break
                        builder.append(line)
                    }
                }
                Gson().fromJson(builder.toString(), RegionResponse::class.java)
            } catch (e: Throwable) {
                Log.e("AssetsLoad", Unit.toString(), e)
                null
            }
            val provinces = response?.data
            // A missing or empty province list returns early, so provinces is not posted and
            // citiesByCode stays unchanged.
            if (provinces.isNullOrEmpty()) {
                return
            }

            provinces.forEach { province ->
                if (!province.cities.isEmpty()) {
                    province.cities.forEach { city ->
                        city.code?.let {
                            // Cities without a code are skipped. A repeated code overwrites the
                            // earlier entry.
                            repository.citiesByCode[it] = city
                        }
                    }
                }
            }

            // postValue is used so the update can be made from a background thread.
            repository.provinces.postValue(provinces)
        } catch (e: Throwable) {
            Log.e("DataManager", Unit.toString(), e)
        }
    }
}
