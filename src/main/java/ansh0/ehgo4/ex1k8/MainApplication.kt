/*
 * Sets up process-wide state: a companion holds the running instance, start times, the current
 * activity, status icons, lazily built values and shared flows or LiveData for network, storage
 * and wallpaper state. attachBaseContext runs first; it stores the instance, installs MultiDex
 * when the VM lacks native support, then starts AttachJob on the IO dispatcher. onCreate records
 * start times, runs startup tasks, sets up Umeng analytics, registers a network receiver and seeds
 * networkState from the current connection. When StartupHelper.shouldInitialize returns true,
 * onCreate also starts the heavier services, and it then broadcasts an app-started action.
 * extraApiHeader supplies encoded device, theme and channel values.
 */
package ansh0.ehgo4.ex1k8

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.MutableLiveData
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import app.cache.CacheManager as ApkCacheManager
import app.core.ActivityLifecycleTracker as ActivityTracker
import app.core.AppHelper as AppGlobals
import app.core.DensityOverrideTask as EarlyStartupTask
import appcore.LateStartupTask
import app.core.SingletonProvider as LazyInitializer
import app.core.PeriodicRefreshTask as MainProcessJob
import app.core.ReceiverRegistrar as ReceiverCompat
import app.core.UmengInitAction as SdkInitJob
import appcore.StartupJob
import boot.AttachJob
import bootstrap.AppInitializer
import com.tv.base.data.HttpHeader
import com.tv.base.ui.BaseApplication
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import multidex.MultiDexSupport
import app.system.NetworkReceiver as NetworkStateReceiver
import platform.ChannelReader
import platform.TerminateCompat
import service.StartupService
import startup.StartupHelper
import app.install.AppCommandManager as AppTracker
import work.WorkScheduler
import java.io.File
import app.core.StorageSettings
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList

class MainApplication : BaseApplication() {

    companion object {

        @JvmStatic
        var isInitialized: Boolean = false

        @JvmField
        var instance: MainApplication? = null

        @JvmStatic
        fun getInstance(): MainApplication = instance!!

        val context: Context
            get() = getInstance()

        /**
         * Stamped with uptimeMillis in onCreate only when the first connection check changes
         * networkState.
         */
        @JvmStatic
        var startTimestamp = 0L

        @JvmField
        var elapsedStartTime: Long = 0L //通过 SystemClock.elapsedRealtime() 获取的开机时间戳（毫秒），这独立于用户设置的系统时钟，因此不会被时间修改影响

        @JvmStatic
        fun getElapsedStartTime() = elapsedStartTime

        val launchTime: Long
            get() = elapsedStartTime

        /**
         * Stamped right after AppInitializer.init, before the startup tasks are launched.
         */
        @JvmField
        var uptimeStartTime = 0L

        @JvmStatic
        fun getUptimeStartTime() = uptimeStartTime

        /**
         * Written only by updateChannel, which never sets it to null or empty.
         */
        @JvmStatic
        var channelName: String? = null

        @JvmField
        var currentActivity: Activity? = null

        @JvmStatic
        fun getCurrentActivity() = currentActivity

        @JvmStatic
        var lastTouchTime = 0L

        @JvmStatic
        var loadingIcon: Drawable? = null

        @JvmStatic
        var failIcon: Drawable? = null

        @JvmStatic
        var successIcon: Drawable? = null

        /** The tiles' shared background: the loading frame. */
        val itemBackground: Drawable?
            get() = loadingIcon

        /**
         * The first read of value runs LazyInitializer(0) once; appScope casts the result to
         * CoroutineScope.
         */
        @JvmStatic
        val lazyPrefs = lazy(LazyInitializer(0))

        val appScope: CoroutineScope
            get() = lazyPrefs.value as CoroutineScope

        @JvmStatic
        var lastNetworkPostTime: Long = -1L

        /**
         * Starts false. statusFlow and eventFlow both return this same flow, so one write reaches
         * the collectors of all three names.
         */
        @JvmStatic
        val networkState = MutableStateFlow<Boolean>(false)

        /** The connection status the background watchers follow. */
        val statusFlow: StateFlow<Boolean>
            get() = networkState

        /** The network events the Wi-Fi page refreshes on. */
        val eventFlow: StateFlow<Boolean>
            get() = networkState

        /**
         * usbState returns this same LiveData, so a value posted under either name reaches the
         * observers of both.
         */
        @JvmStatic
        val appLifecycle = MutableLiveData<Any?>()

        /** The external storage state StorageRepository posts, as the USB icon reads it. */
        val usbState: MutableLiveData<Any?>
            get() = appLifecycle

        /** Whether the home may open the boot-in app, and may blur its background. */
        val bootInEnabled = MutableStateFlow(true)
        val blurEnabled = MutableStateFlow(true)

        @JvmStatic
        val pendingFlag = MutableStateFlow(false)

        @JvmStatic
        val pendingTasks = ArrayList<(Any?) -> Any?>()

        /**
         * Starts null; backgroundPath is the same flow under another name.
         */
        @JvmStatic
        val cacheFlow = MutableStateFlow<String?>(null)

        /** The wallpaper path the home shows. */
        val backgroundPath: MutableStateFlow<String?>
            get() = cacheFlow

        @JvmStatic
        var currentKey: String = ""

        /**
         * Works like lazyPrefs with LazyInitializer(1); appState casts the result to
         * StorageSettings.
         */
        @JvmStatic
        val lazyStore = lazy(LazyInitializer(1))

        val appState: StorageSettings
            get() = lazyStore.value as StorageSettings

        @JvmStatic
        fun updateChannel(application: MainApplication) {
            // Keeps the stored name when the read is null, empty or unchanged. For example, a
            // stored "a" and a read of "" leave channelName as "a".
            val current = channelName
            val channel = ChannelReader.read(AppGlobals.getApplication())
            if (current == channel) {
                return
            }
            if (channel.isNullOrEmpty()) {
                return
            }
            channelName = channel
        }

    }

    override fun onCreate() {
        // Set before super.onCreate(), so any read during the base setup already sees the inverse
        // of TvHomeConfig.isOpenP.
        isBlockProxy = !TvHomeConfig.isOpenP
        super.onCreate()
        AppInitializer.init(this)
        uptimeStartTime = SystemClock.uptimeMillis()
        StartupHelper.runEarly(EarlyStartupTask(AppGlobals.getScope(), this))


        // Launched on the shared scope and not awaited, so the rest of onCreate runs alongside
        // StartupJob.
        AppGlobals.getScope().launch(block = StartupJob(this))
        elapsedStartTime = SystemClock.elapsedRealtime()

        // This gate is checked here and again further down. ForeverConfig and GlobalRepository are
        // set up only when it passes.
        if (StartupHelper.shouldInitialize(this)) {
            ForeverConfig.init()
            GlobalRepository.init(this)
        }
        registerActivityLifecycleCallbacks(ActivityTracker(this))
        UMConfigure.setLogEnabled(false)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)



        // preInit runs synchronously and takes ForeverConfig.market as the channel; SdkInitJob is
        // then launched on the shared scope.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", ForeverConfig.market)

        AppGlobals.getScope().launch(block = SdkInitJob(this))

        val networkReceiver = NetworkStateReceiver()
        // The receiver hears Wi-Fi network-state changes, Wi-Fi enable changes and general
        // connectivity changes.
        val sifService =  IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        sifService.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        sifService.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // From API 33, where receiver export flags were added, registration goes through
        // ReceiverCompat; older versions call registerReceiver directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.registerReceiver(this, networkReceiver, sifService);
        } else {
            registerReceiver(networkReceiver, sifService);
        }
        val connectivityService = AppGlobals.getApplication().applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE)
        // False whenever the service, its active network or the network info is null.
        val isConnected = (connectivityService as? ConnectivityManager)?.activeNetworkInfo?.isConnected == true

        // networkState starts false, so this writes only when the device is already connected.
        // When connected, the value becomes true and startTimestamp is stamped; when offline,
        // neither changes.
        if (networkState.value != isConnected) { // 避免重复触发
            networkState.value = isConnected
            startTimestamp = SystemClock.uptimeMillis()
        }

        // Runs on every start, outside the shouldInitialize gate.
        ApkCacheManager.init(this)
        if (StartupHelper.shouldInitialize(this)) {
            AppGlobals.getScope().launch(block = MainProcessJob(this))
            AppGlobals.initialize()
            StartupService.start()
            AppTracker.start()
            StartupHelper.initComponents(this)
            WorkScheduler.schedule()
        }
        val intent = Intent("ansh0.ehgo4.ex1k8.action.APP_STARTED")
        // setPackage limits delivery to this app's own receivers.
        intent.setPackage(packageName)
        sendBroadcast(intent)
        StartupHelper.runLate(LateStartupTask())

    }

    override fun attachBaseContext(base: Context) {
        // Stored before super.attachBaseContext, so getInstance works during the base attach and
        // during the MultiDex setup below.
        instance = this
        super.attachBaseContext(base)
        Log.i("MultiDex", "Installing application")
        if (MultiDexSupport.isVmMultidexCapable) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
        } else {
            try {
                // Under a test context getApplicationInfo can throw; that case is logged and
                // treated as missing, and the install is skipped.
                val applicationInfo: ApplicationInfo? = try {
                    getApplicationInfo()
                } catch (e: RuntimeException) {
                    Log.w(
                        "MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e
                    )
                    null
                }
                if (applicationInfo == null) {
                    Log.i(
                        "MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled."
                    )
                } else {
                    // Installs from the APK at sourceDir, using dataDir for the app's private
                    // data.
                    MultiDexSupport.doInstallation(this, File(applicationInfo.sourceDir), File(applicationInfo.dataDir))
                    Log.i("MultiDex", "install done")
                }
            } catch (e: Exception) {
                Log.e("MultiDex", "MultiDex installation failure", e)
                throw RuntimeException("MultiDex installation failed (" + e.message + ").")
            }
        }
        val application = AppGlobals.getApplication()
        // GlobalScope ties the job to no lifecycle; it runs on the IO dispatcher after attach
        // returns.
        GlobalScope.launch(Dispatchers.IO, block = AttachJob(application))
    }


    override fun onTerminate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Releases through TerminateCompat only on API 30 and above.
            TerminateCompat.release(this)
        }
        super.onTerminate()
    }

    override fun extraApiHeader(): Map<String, String> {
        // Each value passes through HttpHeader.getEncodedValue; the device state and the home
        // theme are converted with toString first.
        return mapOf(
            "deviceId" to HttpHeader.getEncodedValue(ForeverConfig.deviceId),
            "uuid" to HttpHeader.getEncodedValue(ForeverConfig.getUUID()),
            "hu" to HttpHeader.getEncodedValue(ForeverConfig.getMDeviceState().toString()),
            "themeType" to HttpHeader.getEncodedValue(TvHomeConfig.homeTheme.toString()),
            "channel" to HttpHeader.getEncodedValue(ForeverConfig.market),
            "appId" to HttpHeader.getEncodedValue("YOUR_UMENG_APP_KEY"),
        )
    }
}
