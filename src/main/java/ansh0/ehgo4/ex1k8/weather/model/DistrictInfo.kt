/*
 * A single district. Its name is district, and its code stays at the base default.
 */
package ansh0.ehgo4.ex1k8.weather.model

data class DistrictInfo(val district: String?) : BaseRegionInfo() {

    override val name get() = district
}
