/*
 * Declares the Retrofit endpoints the app calls, each returning an unexecuted Call that the caller
 * must enqueue or execute. Most methods take a String @Tag that Retrofit attaches to the OkHttp
 * request under the String class. Paths beginning with a slash resolve from the root of the base
 * URL's host, while paths without one resolve relative to the base URL's path.
 */
package ansh0.ehgo4.ex1k8.data.network.api

import ansh0.ehgo4.ex1k8.data.model.AppCommandResponse
import ansh0.ehgo4.ex1k8.data.model.BlockAppResponse
import ansh0.ehgo4.ex1k8.data.model.DeviceInfoResponse
import ansh0.ehgo4.ex1k8.data.model.IpInfoResponse
import ansh0.ehgo4.ex1k8.data.model.KeyInfoResponse
import ansh0.ehgo4.ex1k8.data.model.RestartResponse
import ansh0.ehgo4.ex1k8.data.model.SetItemResponse
import ansh0.ehgo4.ex1k8.data.model.ThemeResponse
import ansh0.ehgo4.ex1k8.data.model.TimeResponse
import ansh0.ehgo4.ex1k8.data.model.UpdateBody
import ansh0.ehgo4.ex1k8.data.model.UpdateResponse
import ansh0.ehgo4.ex1k8.data.model.UploadAppInfo
import ansh0.ehgo4.ex1k8.data.model.WeatherInfoResponse
import ansh0.ehgo4.ex1k8.notice.NoticeResponse
import ansh0.ehgo4.ex1k8.screensaver.model.ScreensaverResponse
import ansh0.ehgo4.ex1k8.search.model.HotSearchResponse
import ansh0.ehgo4.ex1k8.search.model.SearchBody
import ansh0.ehgo4.ex1k8.set.fragment.about.AboutRes
import ansh0.ehgo4.ex1k8.set.fragment.skin.WallpaperResponse
import ansh0.ehgo4.ex1k8.ui.home.HomeResponse
import ansh0.ehgo4.ex1k8.ui.home.HomeSubResponse
import ansh0.ehgo4.ex1k8.update.model.LauncherUpdateResponse
import ansh0.ehgo4.ex1k8.weather.model.WeatherForecastResponse

import com.tv.base.data.BaseResponse
import com.tv.base.data.search.SearchResponse
import com.tv.base.model.PatchResponse

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Tag
import retrofit2.http.Url

/**
 * The String passed as @Tag selects the cache strategy for the request
 * ("CACHE_ENABLED" or "ONLY_NETWORK").
 */
interface AppService {

    /**
     * The tag defaults to CACHE_ENABLED, so a caller overrides the cache strategy only by passing
     * a different string.
     */
    @GET("/api/v2/verify")
    fun getDeviceInfo(@Tag cache: String = "CACHE_ENABLED"): Call<DeviceInfoResponse>

    @GET("/api/theme")
    fun getThemeInfo(@Tag cache: String = "CACHE_ENABLED"): Call<ThemeResponse>

    @GET("/api/kimiV2")
    fun getBlockAppInfo(@Tag cache: String = "CACHE_ENABLED"): Call<BlockAppResponse>

    @GET("/api/recommend")
    fun getHotSearch(@Tag cache: String = "CACHE_ENABLED"): Call<HotSearchResponse>

    @GET("/api/screen")
    fun getScreensaverInfo(@Tag cache: String = "CACHE_ENABLED"): Call<ScreensaverResponse>

    /**
     * The SearchBody is serialised by the converter registered with the Retrofit instance.
     */
    @POST("/api/home/search/v4")
    fun getSearchResult(
        @Body body: SearchBody,
        @Tag cache: String = "CACHE_ENABLED"
    ): Call<SearchResponse>

    /**
     * Its default is ONLY_NETWORK, unlike the other getters, so update checks go to the network
     * unless the caller passes another tag.
     */
    @GET("/api/upgrade")
    fun checkUpdate(@Tag cache: String = "ONLY_NETWORK"): Call<LauncherUpdateResponse>

    @GET
    fun getPluginInfo(
        @Url url: String,
        @Tag cache: String = "CACHE_ENABLED"
    ): Call<PatchResponse>

    @GET("/api/clientMenu")
    fun getSetMenuInfo(@Tag cache: String = "CACHE_ENABLED"): Call<SetItemResponse>

    @GET("/api/bgPicList")
    fun getWallpaper(@Tag cache: String = "CACHE_ENABLED"): Call<WallpaperResponse>

    @GET("/api/restart")
    fun getRestartInfo(@Tag cache: String = "CACHE_ENABLED"): Call<RestartResponse>

    @GET("/api/notice")
    fun getNoticeInfo(@Tag cache: String = "CACHE_ENABLED"): Call<NoticeResponse>

    @GET("/api/agreement/user")
    fun getUserAgreement(
        @Query("t") time: Long = System.currentTimeMillis()
    ): Call<ResponseBody>

    @GET("/api/agreement/privacy")
    fun getPrivacyAgreement(
        @Query("t") time: Long = System.currentTimeMillis()
    ): Call<ResponseBody>

    @GET("/api/aboutUs")
    fun getAboutInfo(@Tag cache: String = "CACHE_ENABLED"): Call<AboutRes>

    /**
     * themeType has no default and goes into the themeType query parameter.
     */
    @GET("/api/v5/firstScreen")
    fun getHomeInfo(
        @Query("themeType") themeType: Int,
        @Tag cache: String = "CACHE_ENABLED"
    ): Call<HomeResponse>

    @GET("/api/v2/subScreen")
    fun getHomeSubInfo(@Tag cache: String = "CACHE_ENABLED"): Call<HomeSubResponse>

    @GET("/api/deviceOperations/operate")
    fun getAppCommand(@Tag cache: String = "CACHE_ENABLED"): Call<AppCommandResponse>

    /**
     * No leading slash, so this path is appended to the base URL's path. The fixed no-cache header
     * is sent alongside whatever tag is passed.
     */
    @Headers("Cache-Control: no-cache")
    @POST("api/upgrade/get")
    fun getAppUpdateInfo(
        @Body updates: List<UpdateBody>,
        @Tag cache: String = "CACHE_ENABLED"
    ): Call<UpdateResponse>

    /**
     * The tag comes before cityCode, so a caller relying on the tag default must pass cityCode by
     * name.
     */
    @GET("api/weather/v2/info")
    fun getWeatherInfo(
        @Tag cache: String = "CACHE_ENABLED",
        @Query("cityCode") cityCode: String
    ): Call<WeatherInfoResponse>

    @GET("api/weather/forecast")
    fun getWeatherForecast(@Query("cityCode") cityCode: String): Call<WeatherForecastResponse>

    /**
     * Defaults to ONLY_NETWORK and declares a JSON content type for the uploaded list.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/deviceOperations/report")
    fun uploadApps(
        @Body apps: List<UploadAppInfo>,
        @Tag cache: String = "ONLY_NETWORK"
    ): Call<BaseResponse<Any?>>

    @GET("/api/clientKey")
    fun getKeyInfo(@Tag cache: String = "CACHE_ENABLED"): Call<KeyInfoResponse>

    /**
     * The st timestamp defaults to the current time at each call.
     */
    @GET("/api/ipInfo")
    fun getIpInfo(
        @Query("st") time: Long = System.currentTimeMillis(),
        @Tag cache: String = "ONLY_NETWORK"
    ): Call<IpInfoResponse>

    /**
     * The relative path time resolves against the base URL's path rather than the host root.
     */
    @GET("time")
    fun getTimeInfo(
        @Query("st") time: Long = System.currentTimeMillis(),
        @Tag cache: String = "ONLY_NETWORK"
    ): Call<TimeResponse>
}
