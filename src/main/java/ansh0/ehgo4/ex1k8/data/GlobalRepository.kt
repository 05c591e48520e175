package ansh0.ehgo4.ex1k8.data

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.data.model.AppGroup
import ansh0.ehgo4.ex1k8.data.model.CurrentWeatherInfo
import ansh0.ehgo4.ex1k8.data.model.KeyInfo
import ansh0.ehgo4.ex1k8.data.model.PkgInfo
import ansh0.ehgo4.ex1k8.data.model.RestartInfo
import ansh0.ehgo4.ex1k8.data.model.SetItemResponse
import ansh0.ehgo4.ex1k8.data.model.UpdateInfo
import ansh0.ehgo4.ex1k8.data.network.AppNetwork
import app.adapter.ReceiverUtils
import app.core.AppHelper
import app.install.InstallTask
import app.startup.AppInstallUtils
import download.ApkDownloader
import java.io.File
import config.KeyEventItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ui.KeyEventState
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import ansh0.ehgo4.ex1k8.data.checkAllAppUpdate as checkAllAppUpdateNow
import ansh0.ehgo4.ex1k8.data.fetchApps as fetchAppsNow
import ansh0.ehgo4.ex1k8.data.fetchServerData as fetchServerDataIn
import ansh0.ehgo4.ex1k8.data.fetchWeather as fetchWeatherNow

/**
 * The app's shared data: installed apps, their updates, the server's block list, menus, key
 * mappings, weather and restart settings, kept as flows that the screens collect.
 */
object GlobalRepository {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmField
    val lock = Any()

    val deviceFlag = AtomicBoolean(false)

    /** The server's autoClean runs the silent clean once a start. */
    private val autoCleaned = AtomicBoolean(false)

    @Volatile
    @JvmField
    var updateFinish = false

    val _allAppFlow = MutableStateFlow<List<AppBean>>(emptyList())
    val allAppFlow: StateFlow<List<AppBean>> = _allAppFlow

    val _allAppUpdateFlow = MutableStateFlow<List<UpdateInfo>>(emptyList())
    val allAppUpdateFlow: StateFlow<List<UpdateInfo>> = _allAppUpdateFlow

    val _keyEventFlow = MutableStateFlow(KeyEventState(emptyList<KeyEventItem>(), false))
    val keyEventFlow: StateFlow<KeyEventState> = _keyEventFlow

    private val _serverKeyEventFlow = MutableStateFlow<List<KeyInfo>>(emptyList())
    val serverKeyEventFlow: StateFlow<List<KeyInfo>> = _serverKeyEventFlow

    private val _blockApp = MutableStateFlow<List<PkgInfo>>(emptyList())
    val blockApp: StateFlow<List<PkgInfo>> = _blockApp

    val _weatherInfo = MutableStateFlow<CurrentWeatherInfo?>(null)
    val weatherInfo: StateFlow<CurrentWeatherInfo?> = _weatherInfo

    private val _setItemData = MutableStateFlow(SetItemResponse())
    val setItemData: StateFlow<SetItemResponse> = _setItemData

    private val _restartInfo = MutableStateFlow<RestartInfo?>(null)
    val restartInfo: StateFlow<RestartInfo?> = _restartInfo

    private var cleanListener: ((Long) -> Unit)? = null
    val cleanCacheListener: ((Long) -> Unit)? get() = cleanListener

    fun setCleanCacheListener(listener: ((Long) -> Unit)?) {
        cleanListener = listener
    }

    private val appCallbacks = CopyOnWriteArrayList<IAppCallback>()

    fun init(app: Application) {
        scope.launch { collectAllAppFlow() }
        scope.launch { checkDeviceFlag() }
        scope.launch { collectNetworkState() }
        scope.launch { collectBlockApp() }
        scope.launch { pollFetchApps() }
        scope.launch { fetchKeyEventInfo() }
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addAction(Intent.ACTION_PACKAGE_REPLACED)
            addDataScheme("package")
        }
        ReceiverUtils.registerAppReceiver(app, AppReceiver(), filter)
    }

    fun fetchApps() {
        scope.launch { fetchAppsNow() }
    }

    fun fetchServerData() {
        scope.launch { fetchServerDataIn() }
        scope.launch { fetchAppCommand() }
    }

    /** GET /api/deviceOperations/operate: locks or unlocks the device, downloads and installs, and uninstalls, the packages it names. */
    suspend fun fetchAppCommand() {
        val info = runCatching { AppNetwork.fetchAppCommand()?.data }.getOrNull() ?: return
        ForeverConfig.setRemoteLock(info)
        val app = AppHelper.instance
        info.installInfo.installList?.forEach {
            val dest = File(app.cacheDir, "${it.packageName}.apk").path
            ApkDownloader.getInstance().download(it.apkUrl, it.name, it.fileMd5, it.fileSize, dest, InstallTask(app, info.installInfo))
        }
        info.uninstallInfo.uninstallList?.forEach { AppInstallUtils.uninstallApp(app, it.packageName ?: return@forEach, true) }
    }

    suspend fun checkAllAppUpdate() = checkAllAppUpdateNow()

    private var weatherJob: Job? = null

    /** Fetches the weather of [city], or of the current city when none is given; it cancels an older fetch still under way, so that one cannot land last. */
    @Synchronized
    fun fetchWeather(city: String? = null) {
        val code = city ?: TvHomeConfig.curCity.value
        weatherJob?.cancel()
        weatherJob = scope.launch { fetchWeatherNow(code) }
    }

    fun refreshWeather() = fetchWeather()

    /** GET /api/kimiV2; the last good list is kept on disk by AppNetwork. */
    suspend fun fetchBlockAppInfo() {
        runCatching { AppNetwork.fetchBlockAppInfo()?.data?.black }.getOrNull()?.let { _blockApp.value = it }
    }

    /** GET /api/clientMenu; [useCache] keeps the cached menu when the fetch fails. */
    suspend fun fetchSetDataInfo(useCache: Boolean) {
        val response = runCatching { AppNetwork.fetchSetMenuInfo() }.getOrNull()
        if (response?.data != null || !useCache) response?.let { _setItemData.value = it }
        if (response?.data?.autoClean == true && TvHomeConfig.isAutoClean && !autoCleaned.getAndSet(true)) cleanCache()
    }

    suspend fun fetchServerKeyEventInfo() {
        runCatching { AppNetwork.fetchKeyInfo()?.data }.getOrNull()?.let { _serverKeyEventFlow.value = it }
    }

    suspend fun fetchRestartInfo() {
        runCatching { AppNetwork.getRestartInfo().data }.getOrNull()?.let { _restartInfo.value = it }
    }

    fun isAppBlocked(pkgName: String): Boolean = _blockApp.value.any { it.packageName == pkgName }

    fun getBlockedAppList(): List<PkgInfo> = _blockApp.value

    /** Re-emits the digit-key shortcuts so their views recheck which apps are installed. */
    fun recheckNumAppIn() {
        val state = _keyEventFlow.value
        _keyEventFlow.value = KeyEventState(state.keys, !state.expanded)
    }

    /** Opens the app named by the channel when it is installed. */
    fun openApp(channel: String) {
        val context = AppHelper.getInstance()
        context.packageManager.getLaunchIntentForPackage(channel)?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(it)
        }
    }

    // App groups and the shown order: the logic is in GlobalRepositoryGroups.kt.
    fun getAllAppGroups(): List<AppGroup> = repoGetAllAppGroups()
    fun getAppGroup(id: Long): AppGroup? = repoGetAppGroup(id)
    fun addAppGroup(group: AppGroup, onOk: () -> Any? = ::noOpAddAppGroup, onFail: () -> Any? = ::noOpAddAppGroup) =
        repoAddAppGroup(group, onOk, onFail)
    fun updateAppGroup(group: AppGroup, onOk: () -> Any? = ::noOpUpdateAppGroup, onFail: () -> Any? = ::noOpUpdateAppGroup) =
        repoUpdateAppGroup(group, onOk, onFail)
    fun removeAppGroup(id: Long, onDone: () -> Any? = ::noOpRemoveApp) = repoRemoveAppGroup(id, onDone)
    fun addToGroup(bean: AppBean, groupId: Long, onDone: () -> Any? = ::noOpAddToGroup) = repoAddToGroup(bean, groupId, onDone)
    fun removeFromGroup(bean: AppBean, group: AppGroup? = null, onDone: () -> Any? = ::noOpRemoveFromGroup) =
        repoRemoveFromGroup(bean, group, onDone)
    fun moveAppOrGroup(from: Int, to: Int, onDone: () -> Any? = ::noOpMoveAppOrGroup) = repoMoveAppOrGroup(from, to, onDone)
    fun updateShowingAppAndGroup(list: List<Any>) = repoUpdateShowingAppAndGroup(list)
    fun noOpRemoveFromGroup() = repoNoOp()
    fun noOpRemoveApp() = repoNoOp()
    fun noOpUpdateAppGroup() = repoNoOp()
    fun noOpAddAppGroup() = repoNoOp()
    fun noOpAddToGroup() = repoNoOp()
    fun noOpMoveAppOrGroup() = repoNoOp()

    fun registerAppCallback(callback: IAppCallback) {
        if (!appCallbacks.contains(callback)) appCallbacks.add(callback)
    }

    fun removeAppCallback(callback: IAppCallback) {
        appCallbacks.remove(callback)
    }

    interface IAppCallback {
        fun installedApp(pkgName: String) {}
        fun updateApp(pkgName: String) {}
        fun uninstallApp(pkgName: String) {}
    }

    /** Package added, removed or replaced: refreshes the app list and tells the callbacks. */
    class AppReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val pkgName = intent?.data?.schemeSpecificPart ?: return
            val replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
            fetchApps()
            for (callback in appCallbacks) {
                when (intent.action) {
                    Intent.ACTION_PACKAGE_ADDED -> if (!replacing) callback.installedApp(pkgName)
                    Intent.ACTION_PACKAGE_REPLACED -> callback.updateApp(pkgName)
                    Intent.ACTION_PACKAGE_REMOVED -> if (!replacing) callback.uninstallApp(pkgName)
                }
            }
        }
    }
}
