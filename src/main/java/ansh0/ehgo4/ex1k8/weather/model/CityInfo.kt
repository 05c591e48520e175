/*
 * A city with its districts. Its name is city, and its code stays at the base default.
 */
package ansh0.ehgo4.ex1k8.weather.model

data class CityInfo(
        val city: String?,
        val districts: List<DistrictInfo>
) : BaseRegionInfo() {
    override val name get() = city
}
