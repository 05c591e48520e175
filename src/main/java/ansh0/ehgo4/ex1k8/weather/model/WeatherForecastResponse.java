package ansh0.ehgo4.ex1k8.weather.model;

import com.tv.base.data.BaseResponse;

public final class WeatherForecastResponse extends BaseResponse<Weather> {
}
