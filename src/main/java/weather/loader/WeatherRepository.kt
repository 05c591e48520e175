/*
 * Holds the shared weather state: the province and city tables, the weather per code, and the
 * located adcode and selected regions as LiveData. Creating it launches CurrentCityObserver in the
 * given scope. RegionLoader must have filled citiesByCode before resolveCityName can return names.
 */
package weather.loader

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.MutableLiveData
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import ansh0.ehgo4.ex1k8.weather.model.CityInfo
import ansh0.ehgo4.ex1k8.weather.model.ProvinceInfo
import ansh0.ehgo4.ex1k8.weather.model.Weather
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 数据管理
 */
class WeatherRepository(val scope: LifecycleCoroutineScope) {

    val initialized: AtomicBoolean = AtomicBoolean(false)

    val provinces = MutableLiveData<List<ProvinceInfo>>()

    val citiesByCode: HashMap<String, CityInfo> = HashMap()

    val weatherByCode: HashMap<String, Weather?> = HashMap()

    val adcode = MutableLiveData<String?>()
    val regions: MutableLiveData<List<String>> = MutableLiveData()

    val weatherLive = MutableLiveData<Any>()

    init {

        // 初始化
        scope.launch {
            // The observer runs until the scope is cancelled.
            CurrentCityObserver(this@WeatherRepository).observe()
        }
    }

    suspend fun loadRegions() = RegionLoader(this).load()

    /**
     * 根据编码返回 "城市 区县" 名称
     */
    fun resolveCityName(code: String): String {
        // For "location", the stored adcode is used, and if none is stored the literal "location"
        // is kept.
        val location = if (code == "location") {
            CityStore.getString("location", "location").takeIf { !it.isNullOrEmpty() }
                ?: "location"
        } else {
            code
        }
        // The city entry is looked up by code prefix. For example, 110105 tries 110100 and then
        // 110000. Codes shorter than four characters throw here.
        var provinceCode = location.subSequence(0, 4).toString() + "00"
        var cityInfo = citiesByCode[provinceCode]
        if (cityInfo == null) {
            provinceCode = location.subSequence(0, 2).toString() + "0000"
            cityInfo = citiesByCode[provinceCode]
        }

        // The district is matched against the full code. If it is not found, the result is "city "
        // with an empty district.
        return if (cityInfo != null) {
            (cityInfo.city ?: "") + " " + (cityInfo.districts.find { it.code == location }?.district
                ?: "")
        } else if (citiesByCode[code] != null && citiesByCode[code]?.city != null) {
            // Falls back to the city stored under the exact code, followed by a space.
            citiesByCode[code]!!.city!! + " "
        } else {
            " "
        }
    }

    /**
     * 返回城市编码列表，第一个为当前城市
     */
    fun selectedRegionCodes(): ArrayList<String> {
        // The order is the current city, then "location", then the saved codes without the current
        // one.
        val regionCodes = arrayListOf<String>()

        val currentCode: String = TvHomeConfig.curCity.value
        if (currentCode.isNotEmpty()) {
            regionCodes += currentCode
        }
        // 当前位置
        regionCodes += "location"

        // When regions is empty, the comma-separated "set_regions" value is loaded and cached into
        // regions. The cache uses setValue, so this must run on the main thread. For example,
        // curCity 110000 with the stored value "310000,110000" gives [110000, location, 310000].
        val codes: List<String>? = regions.value.takeIf { !it.isNullOrEmpty() }
            ?: CityStore.getString("set_regions", "").takeIf { !it.isNullOrEmpty() }
                ?.split(",")
                ?.also { if (it.isNotEmpty()) regions.value = it }

        // 当前城市+当前位置+选择的城市
        if (!codes.isNullOrEmpty()) {
            if (currentCode.isEmpty()) {
                regionCodes += codes
            } else {
                regionCodes += codes.filter { it != currentCode }
            }
        }
        return regionCodes
    }
}
