/*
 * A province with its cities, exposing province as the BaseRegionInfo name.
 */
package ansh0.ehgo4.ex1k8.weather.model

data class ProvinceInfo(
    val province: String?,
    val cities: MutableList<CityInfo>
) : BaseRegionInfo() {
    override val name get() = province
}
