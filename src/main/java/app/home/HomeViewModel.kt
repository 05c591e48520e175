/*
 * Holds the home screen's state: the page-0 home info, shared through a companion flow, and the
 * list of app slots. On construction it fetches the home info, falling back to a default layout,
 * and then signals homeEvent. A second coroutine rebuilds the slot list on a background dispatcher
 * each time that flow emits, pairing every slot with a package name saved for the current theme.
 * saveHomeConfig writes those names back as one comma-separated string under the same theme key.
 * updateAppState turns one slot's data, install status and version into a numeric state.
 */
package app.home

import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import ansh0.ehgo4.ex1k8.data.network.AppNetwork
import ansh0.ehgo4.ex1k8.ui.home.AppInfo
import ansh0.ehgo4.ex1k8.ui.home.HomeInfo
import ansh0.ehgo4.ex1k8.ui.home.HomeSubInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.AppHelper
import app.core.StorageSettings
import app.launch.intent.AppJumpHandler
import app.startup.AppInstallUtils
import app.ui.callbacks.HomeState
import app.viewmodel.BaseViewModel
import app.event.WeatherEventSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.lang.StringBuffer
import kotlin.jvm.internal.Ref

class HomeViewModel : BaseViewModel() {

    private val app: MainApplication = AppHelper.instance

    /**
     * saveHomeConfig reads the slots from here, so the saved string follows this list's order.
     */
    val appListFlow = MutableStateFlow(HomeState(0, emptyList()))
    private val appListReadonly = appListFlow
    // Page 1's sub-screen data (/api/v2/subScreen); page 0's home info is homeInfoState.
    val homeInfoFlow = MutableStateFlow<HomeSubInfo?>(null)
    val homeInfoReadonly = homeInfoFlow
    val rateLimiter = WeatherEventSource()
    var lastRefreshTime = -1L
    // Fires, with no value, each time page 0's home info has been fetched, so the pages are rebuilt.
    val homeEvent = MutableLiveData<Void?>()
    // The current weather the home headers show.
    val weatherData get() = ansh0.ehgo4.ex1k8.data.GlobalRepository.weatherInfo

    init {
        // Both steps run in one coroutine, so homeEvent fires only after fetchHomeInfo has stored
        // a result, default or real.
        viewModelScope.launch {
            fetchHomeInfo()
            homeEvent.value = null
        }
        // A StateFlow's collect first runs loadHomeConfig for the current value, which does
        // nothing while that value is null, and then runs it again for each new distinct value.
        viewModelScope.launch { homeInfoState.collect { loadHomeConfig() } }
    }

    /** Commits the slots' saved apps (the operation dialog's changes). */
    fun commit() = saveHomeConfig()

    fun update(app: AppInfo) = updateAppState(app)

    /**
     * Writes one entry per slot in list order, with an empty entry where no app is saved, and
     * removes the trailing comma. For example, slots holding a, nothing and b give "a,,b"; an
     * empty list gives an empty string.
     */
    fun saveHomeConfig() {
        val apps = appListFlow.value.apps
        val sb = StringBuffer()
        for (appInfo in apps) {
            val appBean = appInfo.replacedAppBean?.value
            val pkg = if (appBean?.pkgName.isNullOrEmpty()) "" else appBean?.pkgName
            sb.append(pkg)
            sb.append(",")
        }
        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.lastIndex)
        }
        val config = sb.toString()
        // Saved under the same key loadHomeConfig reads.
        TvHomeConfig.setHomeConfig(config, currentThemeType())
    }

    /**
     * A slot with no data, or with allData true, gets 0. A locked slot, or one with no saved app,
     * gets 2 if its package is missing. It gets 1 if its installed versionCode is below the
     * required one or the channel check fails, and 6 otherwise. Any other slot gets 4 when its
     * saved package is "remove" and 5 for any other package. For example, installed 3 against a
     * required 3 with a passing channel gives 6.
     */
    fun updateAppState(app: AppInfo) {
        var state = 0
        if (!app.allData() && app.haveData()) {
            if (app.locked() || app.replacedAppBean.value == null) {
                val jumpValue = app.jumpValue
                val pkgName = AppJumpHandler.getJsonString("packageName", jumpValue)
                if (!AppInstallUtils.isInstalled(this.app, pkgName)) {
                    state = 2
                } else {
                    // If reading the package info fails, versionCode stays -1, so the slot is
                    // marked 1 whenever a non-negative version is required.
                    var versionCode = -1
                    try {
                        val pmInfo = this.app.packageManager.getPackageInfo(pkgName, 0)
                        versionCode = pmInfo.versionCode
                    } catch (ignore: Throwable) {
                    }
                    val appVersion = AppJumpHandler.getVersionCode(jumpValue)
                    state = if (versionCode < appVersion || !AppJumpHandler.checkAppChannelOk(pkgName)) {
                        1
                    } else {
                        6
                    }
                }
            } else {
                val bean = app.replacedAppBean.value
                val pkg = bean!!.pkgName
                state = if (pkg == "remove") 4 else 5
            }
        }
        app.updateAppState(state)
    }

    /**
     * Always stores a value in the shared home info flow. It stores the response data on success,
     * and the default layout when the response or its data is null or the call throws. The Boolean
     * only tells which case happened.
     */
    suspend fun fetchHomeInfo(): Boolean {
        try {
            val response = AppNetwork.fetchHomeFirstInfo(TvHomeConfig.userMode.value)
            val data = response?.data
            if (data == null) {
                homeInfoLiveData.value = defaultHomeInfo()
                return false
            }
            homeInfoLiveData.value = data
            return true
        } catch (ignored: Throwable) {
            homeInfoLiveData.value = defaultHomeInfo()
            return false
        }
    }

    /**
     * With no saved config, each slot gets an empty package name, seven in all. If home info
     * exists but lists no apps, six placeholder slots stand in. While home info is still null,
     * apps stays null and nothing is rebuilt.
     */
    fun loadHomeConfig() {
        val themeType = currentThemeType()
        val homeConfig = TvHomeConfig.getHomeConfig(themeType)
        // One saved package name per home slot, comma separated
        val configList = if (homeConfig.length > 0) {
            // split keeps empty entries, so "a,,b" gives three names in slot order.
            homeConfig.split(",")
        } else {
            Array(7) { "" }.toList()
        }
        var apps: List<AppInfo>? = homeInfoState.value?.appList
        if (homeInfoState.value != null) {
            val currentApps = homeInfoState.value?.appList
            if (currentApps.isNullOrEmpty()) {
                val placeholders = ArrayList<AppInfo>()
                for (i in 0 until 6) {
                    placeholders.add(AppInfo(0, 0, "", "", null, 1))
                }
                apps = placeholders
            }
        }
        if (!apps.isNullOrEmpty()) {
            val result = ArrayList<AppInfo>()
            val listRef = Ref.ObjectRef<List<AppInfo?>>()
            listRef.element = apps
            // Each slot gets the app the user saved for it (or "remove") before its state is set.
            viewModelScope.launch(Dispatchers.Default) {
                RebuildAppInfoTask(this, listRef, this@HomeViewModel, result, configList).run()
            }
        }
    }

    companion object {
        /**
         * It lives in the companion, so every HomeViewModel shares one value, and a new instance's
         * collector starts from whatever is already stored.
         */
        private val homeInfoLiveData = MutableStateFlow<HomeInfo?>(null)

        val homeInfoState = homeInfoLiveData

        /**
         * The home info's theme type, or 0 when there is no home info, is used only if
         * StorageSettings.presetIds contains it; otherwise the result is 2. For example, a type
         * missing from the presets gives 2.
         */
        fun currentThemeType(): Int {
            var type = homeInfoState.value?.themeType ?: 0
            return if (!StorageSettings.presetIds.contains(type)) 2 else type
        }

        /**
         * Six placeholder entries built alike, followed by a seventh whose first argument is 10000
         * and whose last argument is 3.
         */
        fun defaultHomeInfo(): HomeInfo {
            val appList = ArrayList<AppInfo>().apply {
                repeat(6) { add(AppInfo(0, 0, "", "", null, 1)) }
                add(AppInfo(10000, 0, "", "\u5168\u90e8\u5e94\u7528", null, 3))
            }
            return HomeInfo(appList, "", 1, "", "", 0, "", "", "", 1, 1, null, 0, 0, 1)
        }
    }
}
