/*
 * Gives the rest of the app suspend functions that fetch launcher data from one Retrofit service
 * and turn failures into null, a cached copy or a thrown error. All requests share one lazily
 * built AppService. Home, block-app, screensaver and settings-menu requests go through fetchData,
 * which saves each successful response as JSON in a file keyed by the MD5 of a tag and reads that
 * file back when the server reports failure or the call throws. Most other calls are handed to
 * NetworkCache.getResponseOrThrowable, getPluginConfig turns every error into null, and the
 * agreement and restart functions return the raw await result.
 */
package ansh0.ehgo4.ex1k8.data.network

import android.util.Log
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
import ansh0.ehgo4.ex1k8.data.network.api.AppService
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
import app.cache.CacheManager
import app.util.DeviceUtils
import com.google.gson.Gson
import com.tv.base.data.BaseResponse
import com.tv.base.data.NetworkCache
import com.tv.base.data.search.SearchResponse
import com.tv.base.model.PatchResponse
import netclient.RetrofitClient
import retrofit2.Call
import retrofit2.await
import java.io.File

object AppNetwork {

    @PublishedApi
    internal val appService by lazy { createAppService() }

    private fun createAppService(): AppService = RetrofitClient.retrofit.value
        .create(AppService::class.java)

    /**
     * Catches every Throwable from block and logs it as a warning; because T is non-null, a null
     * result only ever means block threw.
     */
    private suspend fun <T : Any> getResponse(block: suspend () -> T): T? {
        return try {
            block()
        } catch (t: Throwable) {
            Log.w("ContextExt", t.message ?: "", t)
            null
        }
    }

    /**
     * 读取缓存文件内容
     *
     * @param path 缓存文件路径
     * @return String
     */
    private fun readCache(path: String): String {
        // A missing file or any read error gives an empty string, which fromCache treats as having
        // no cache.
        val file = File(path)
        return try {
            if (file.exists()) file.readText() else ""
        } catch (e: Throwable) {
            Log.e("FileUtils", "readText", e)
            ""
        }
    }

    /**
     * 获取缓存文件
     *
     * @param tag 缓存标识
     * @return File
     */
    private fun cacheFile(tag: String): File {
        // A blank tag, or a null mNetworkCacheConfigure or getCacheFile result, leaves the path
        // empty; otherwise the tag is hashed first, so "homeFirst_2" is looked up by its digest,
        // not by its raw text.
        var path = ""
        if (tag.isNotBlank()) {
            path = CacheManager.mNetworkCacheConfigure
                ?.getCacheFile(DeviceUtils.md5(tag)) ?: ""
        }
        return File(path)
    }

    /**
     * 读取缓存标识为tag的数据
     * @param tag 缓存标识
     * @return String
     */
    private fun <T> fromCache(
        tag: String,
        clz: Class<T>
    ): T? {
        // Blank content (missing, unreadable or whitespace-only) gives null; a Gson parse error
        // from a damaged file is not caught here and goes to the caller.
        val data = readCache(cacheFile(tag).path)
        return if (data.isNotBlank()) {
            Gson().fromJson(data, clz)
        } else {
            null
        }
    }

    /**
     * 获取插件配置信息
     *
     * @param url
     * @return response
     */
    suspend fun getPluginConfig(url: String): PatchResponse? {
        // Any failure in the request or in await ends as null, so callers cannot tell a network
        // error from any other error.
        return getResponse {
            appService.getPluginInfo(url).await()
        }
    }


    /**
     * 首页子数据缓存标识
     */
    private const val TAG_HOME_SUB = "homeSub"

    suspend fun fetchHomeSubInfo(): HomeSubResponse? {
        return fetchData(TAG_HOME_SUB, HomeSubResponse::class.java) {
            appService.getHomeSubInfo().await()
        }
    }

    /**
     * 首页数据缓存标识前缀
     */
    private const val TAG_HOME_FIRST = "homeFirst"

    suspend fun fetchHomeFirstInfo(type: Int): HomeResponse? {
        // Each type gets its own cache entry, e.g. type 2 uses tag "homeFirst_2", so different
        // home pages never overwrite each other's saved copy.
        return fetchData(TAG_HOME_FIRST + "_" + type, HomeResponse::class.java) {
            appService.getHomeInfo(type).await()
        }
    }

    suspend fun fetchKeyInfo(): KeyInfoResponse? {
        return NetworkCache.getResponseOrThrowable(
            block = { appService.getKeyInfo().await() }
        )
    }

    /**
     * 请求成功时写入缓存，失败或异常时读取缓存，
     * 异常且无缓存时抛出异常
     */
    private suspend fun <T : BaseResponse<*>> fetchData(
        cacheTag: String,
        clz: Class<T>,
        request: suspend () -> T
    ): T? {
        // Three outcomes: success saves and returns the fresh response; isSuccess false returns
        // the cached copy or, with none, the failed response itself, so callers must still check
        // isSuccess; a thrown error returns the cached copy or rethrows. Despite the nullable
        // type, every path either returns a response or throws.
        return try {
            val response: T = request.invoke()
            Log.i("NetworkCache", "status:" + response.isSuccess(), null)
            if (response.isSuccess()) {
                val file = cacheFile(cacheTag)
                // The file is written only on success, so a failed response never replaces the
                // last good copy.
                DeviceUtils.writeText(file, Gson().toJson(response))
                response
            } else {
                fromCache(cacheTag, clz) ?: response
            }
        } catch (e: Throwable) {
            Log.w("NetworkCache", e.message ?: "", e)
            Log.i("NetworkCache", "error ----", null)
            // This fromCache call is outside the try, so a parse error in the cached file escapes
            // in place of e; with no cache the original exception is rethrown unchanged.
            fromCache(cacheTag, clz) ?: throw e
        }
    }

    /**
     * 获取应用板块信息
     */
    private const val TAG_BLOCK_APP = "blockApp"

    suspend fun fetchBlockAppInfo(): BlockAppResponse? {
        // Cached under the fixed tag "blockApp", so this response is reused whenever a later
        // request fails.
        return fetchData(TAG_BLOCK_APP, BlockAppResponse::class.java) {
            appService.getBlockAppInfo().await()
        }
    }


    /**
     * 搜索界面热搜
     */
    suspend fun fetchHotSearch(): HotSearchResponse? {
        return NetworkCache.getResponseOrThrowable(block = { appService.getHotSearch().await() })
    }

    /**
     * 搜索结果
     */
    suspend fun fetchSearchResult(body: SearchBody): SearchResponse? {
        return NetworkCache.getResponseOrThrowable(block = { appService.getSearchResult(body).await() })
    }

    /**
     * 获取天气预报
     */
    suspend fun fetchWeather(code: String = ""): WeatherForecastResponse? {
        return NetworkCache.getResponseOrThrowable(block = { appService.getWeatherForecast(code).await() })
    }

    /**
     * 获取时间信息
     */
    suspend fun fetchTimeInfo(): TimeResponse? {
        return NetworkCache.getResponseOrThrowable(block = { appService.getTimeInfo().await() })
    }

    /**
     * 查询天气
     */
    suspend fun fetchWeatherInfo(city: String): WeatherInfoResponse? {
        return NetworkCache.getResponseOrThrowable(block = { appService.getWeatherInfo(cityCode = city).await() })
    }

    /**
     * 获取用户协议
     */
    suspend fun getUserAgreement() = appService.getUserAgreement().await()


    /**
     * 获取IP信息
     */
    suspend fun fetchIpInfo(): IpInfoResponse? {
        return NetworkCache.getResponseOrThrowable(block = { appService.getIpInfo().await() })
    }

    /**
     * 获取隐私政策协议
     */
    suspend fun getPrivacyAgreement() = appService.getPrivacyAgreement().await()


    /**
     * 获取重启信息
     */
    suspend fun getRestartInfo(): RestartResponse = appService.getRestartInfo().await()

    /**
     * 获取应用命令信息
     */
    suspend fun fetchAppCommand(): AppCommandResponse? {
         return NetworkCache.getResponseOrThrowable(
            block = { appService.getAppCommand().await() }
         )
    }

    /**
     * 获取主题信息
     */
    suspend fun getThemeInfo(): ThemeResponse? {
         return NetworkCache.getResponseOrThrowable(
            block = { appService.getThemeInfo().await() }
         )
    }


    /**
     * 获取屏保信息
     */
    private const val TAG_SCREENSAVER =  "screensaver"

    suspend fun fetchScreensaver(): ScreensaverResponse? {
        // Uses fetchData, so a server failure or exception falls back to the last successful
        // screensaver response saved under "screensaver".
        return fetchData(TAG_SCREENSAVER, ScreensaverResponse::class.java) {
            appService.getScreensaverInfo().await()
        }
    }


    /**
     * TAG_SET_MENU 获取设置界面菜单信息
     */
    private const val TAG_SET_MENU = "setMenu"
    suspend fun fetchSetMenuInfo(): SetItemResponse? {
        return fetchData(TAG_SET_MENU, SetItemResponse::class.java) {
            appService.getSetMenuInfo().await()
        }
    }

    /**
     * 上传应用列表
     */
    suspend fun uploadApps(updateList: List<UploadAppInfo>): BaseResponse<Any?>? {
        return  NetworkCache.getResponseOrThrowable(block = { appService.uploadApps(updateList).await() })

    }

    /**
     * 获取应用升级信息
     */
    suspend fun fetchAppUpgradeInfo(updateBody: List<UpdateBody>): UpdateResponse? {

        return NetworkCache.getResponseOrThrowable(block = { appService.getAppUpdateInfo(updateBody).await() })

    }

    /**
     * 关于接口数据
     */
    suspend fun fetchAboutInfo(): AboutRes? {
        return NetworkCache.getResponseOrThrowable(block = { appService.getAboutInfo().await() })
    }

    /**
     * 获取壁纸信息
     */
    suspend fun fetchWallpaper(): WallpaperResponse? {
        return NetworkCache.getResponseOrThrowable(block = { appService.getWallpaper().await() })
    }


    /**
     * 获取设备信息
     */
    suspend fun fetchDeviceInfo(): DeviceInfoResponse? {
         return NetworkCache.getResponseOrThrowable(block = { appService.getDeviceInfo().await() })
    }

    /*
     *  获取远程更新信息
     */
    suspend fun checkUpdate(): LauncherUpdateResponse? =
        NetworkCache.getResponseOrThrowable(block = { appService.checkUpdate().await() })

    /*
     *  获取公告信息
     */
    suspend fun getNoticeInfo(): NoticeResponse? =
        NetworkCache.getResponseOrThrowable(block = { appService.getNoticeInfo().await() })

    /**
     * Returns an unexecuted Call for callers that manage the request themselves; a Retrofit Call
     * can run only once, so each use needs a new call or clone().
     */
    fun getTimeInfoCall(): Call<TimeResponse> = appService.getTimeInfo()
}
