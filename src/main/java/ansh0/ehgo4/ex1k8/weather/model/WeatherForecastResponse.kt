package ansh0.ehgo4.ex1k8.weather.model

import com.tv.base.data.BaseResponse

class WeatherForecastResponse : BaseResponse<Weather>()
