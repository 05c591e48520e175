/*
 * Keeps weather fresh for the current city and the saved regions by watching TvHomeConfig.curCity.
 * Each non-empty city code triggers a weather fetch for that city and then for every code in
 * repository.regions, one after another.
 */
package weather.loader

import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import kotlinx.coroutines.flow.collectLatest

/**
 * 观察当前城市变化，更新天气数据
 */
class CurrentCityObserver(
    private val repository: WeatherRepository
) {

    suspend fun observe() {
        // collectLatest cancels an unfinished fetch loop when a newer city code arrives, so only
        // the latest code's loop finishes.
        TvHomeConfig.curCity.collectLatest { cityCode ->
            if (cityCode.isNullOrEmpty()) {
                return@collectLatest
            }

            // 更新city在前
            val cityList = mutableListOf(cityCode)
            cityList.addAll(repository.regions.value ?: emptyList<String>())

            // 查询多个城市的天气
            cityList.forEach {
                // There is no callback, so results appear only in repository.weatherByCode.
                WeatherFetcher(
                    cityCode = it,
                    callback = null, repository = repository
                ).fetch()
            }

        }
    }
}
