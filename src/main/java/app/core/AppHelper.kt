/*
 * Central static access to MainApplication state. setCurrentActivity tells the pending tasks about
 * activity changes. Most getters are aliases that return the same scope, application instance or
 * app state for Kotlin and Java callers; @JvmName keeps each property getter from clashing with
 * the explicit get method of the same JVM name. refreshNetworkState recomputes the wallpaper, the
 * Ethernet flag, readiness and storage volumes on demand.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import app.maintenance.AppStartup
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import device.storage.StorageRepository
import kotlinx.coroutines.CoroutineScope

object AppHelper {

    /**
     * Tasks run only when the activity really changes, so two null calls in a row, or resuming the
     * same activity again, invoke nothing. Each task receives the new value, which may be null.
     */
    fun setCurrentActivity(activity: Activity?) {
        if (MainApplication.currentActivity != activity) {
            MainApplication.currentActivity = activity
            MainApplication.pendingTasks.forEach { task -> task.invoke(activity) }
        }
    }

    val appScope: CoroutineScope
        @JvmName("appScopeValue") get() = MainApplication.appScope

    @JvmStatic
    fun getAppScope() = appScope

    fun getScope() = appScope

    val instance: MainApplication
        @JvmName("instanceValue") get() = MainApplication.getInstance()

    @JvmStatic
    fun getInstance() = instance

    @JvmStatic
    fun getApplication() = instance

    val context: MainApplication
        @JvmName("contextValue") get() = instance

    @JvmStatic
    fun getContext() = instance

    fun getAppContext() = instance

    fun appContext() = instance

    val appState: StorageSettings
        @JvmName("appStateValue") get() = MainApplication.appState

    @JvmStatic
    fun getAppState() = appState

    fun getNetworkState() = appState

    fun getSystemInfo() = appState

    /** Reads the screen size before the first reader of AppStateManager needs it. */
    fun ensureInitialized() {
        // A screen width of 0 is taken to mean init has not run yet.
        if (AppStateManager.instance.screenWidth == 0) AppStateManager.instance.init()
    }

    /** The state computed once at start: wallpaper, network type, storage. */
    fun initialize() = refreshNetworkState()

    /**
     * 更新翻页封面图背景
     * 检查网络连接类型
     * 获取磁盘使用情况
     */
    fun refreshNetworkState() {
        MainApplication.cacheFlow.value = TvHomeConfig.wallpaper.orEmpty()
        // networkType stays -1 when there is no connectivity service, no active network, or the
        // network is not connected. It is 1 for connected Ethernet and 0 for any other connected
        // type, so connected Wi-Fi gives isEthernet false.
        var networkType = -1
        (instance.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo?.let { latestNetInfo ->
            if (latestNetInfo.isConnected) {
                networkType = if (latestNetInfo.type == ConnectivityManager.TYPE_ETHERNET) 1 else 0
            }
        }
        appState.run {
            // Change notifications for two bindable property ids are sent around the field
            // updates, so observers bound to appState are told of the new values.
            notifyPropertyChanged(95)
            isEthernet = networkType == 1
            ready = AppStartup.isReady(instance)
            notifyPropertyChanged(87)
        }
        StorageRepository.refreshStorageVolumes()
    }

    /**
     * A class name matching either prefix gives true; a null activity gives false through the
     * comparison with true.
     */
    fun isAircastActivity(activity: Activity?): Boolean = activity?.run { javaClass.name.startsWith("com.aircast") || javaClass.name.startsWith("com.yueshi.mediarender") } == true
}
