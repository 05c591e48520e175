package ansh0.ehgo4.ex1k8.weather.model

/** The bundled asset cn_region, read by Gson. */
class RegionResponse(val data: List<ProvinceInfo>?)
