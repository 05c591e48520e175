package app.weather.ui

/** The host of the weather pages (WeatherMainActivity). */
interface ViewContract
