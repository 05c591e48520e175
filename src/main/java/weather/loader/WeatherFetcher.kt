/*
 * Requests weather for a single code through AppNetwork and stores the result in the repository
 * under that same code. The pseudo code "location" also saves and publishes the adcode that the
 * response returns.
 */
package weather.loader

import ansh0.ehgo4.ex1k8.data.network.AppNetwork
import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import app.event.WeatherEventSource

/**
 * 获取天气信息
 */
class WeatherFetcher(
    private val cityCode: String,
    private val callback: WeatherEventSource?,
    private val repository: WeatherRepository
) {

    suspend fun fetch() {
        try {
            // 获取天气
            val response = AppNetwork.fetchWeather(if (cityCode == "location") "" else cityCode)
            val data = response?.data
            if (data != null) {
                //刷新自动定位的区域编码
                if (cityCode == "location") {
                    if (!data.adcode.isNullOrEmpty()) {
                        val adcode = data.adcode
                        if (!adcode.isNullOrEmpty()) {
                            // Stores the resolved code so that resolveCityName can later map
                            // "location" to a real area.
                            CityStore.putString("location", adcode)
                        }
                        repository.adcode.postValue(data.adcode)
                    }
                }

                //当前日期的要主动标注是需要今天的
                if (data.forecasts.isNotEmpty()) {
                    // Only the first forecast entry is flagged as today.
                    data.forecasts[0].isToday = true
                }
                // The key is the code as passed in, so data for the auto-located area is stored
                // under "location".
                repository.weatherByCode[cityCode] = data
            }
            callback?.postValue(null)
        } catch (e: CancellationException) {
            callback?.postValue(null)
            throw e
        } catch (e: Throwable) {
            Log.e("DataManager", Unit.toString(), e)
            // After any other error, the callback is still notified once, the same as on success.
            callback?.postValue(null)
        }
    }
}
