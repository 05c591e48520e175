package ansh0.ehgo4.ex1k8.data.network

import android.content.*
import android.content.pm.*
import android.net.ConnectivityManager
import android.os.Looper
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.TestServers
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.data.kv.*
import ansh0.ehgo4.ex1k8.receiver.TimeSyncReceiver
import apistub.ApiStubServer
import app.core.SingletonProvider
import app.startup.ProviderFunction0
import com.tv.base.data.*
import devshell.DeviceShell
import kotlinx.coroutines.*
import netclient.RetrofitClient
import okhttp3.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

/** Network jobs through AppNetwork → Retrofit → OkHttp → the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class NetworkJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun servers() = TestServers.start()
    }

    private val api get() = TestServers.api
    private val app get() = RuntimeEnvironment.getApplication()

    // Robolectric's onTerminate cancels the static app scope; on a device a new Application is a new process.
    @Before fun freshAppScope() {
        // If the lazy scope was cancelled, reflection replaces the Lazy's cached _value with a new
        // scope from SingletonProvider(0), so later users get a live one.
        val scope = MainApplication.lazyPrefs
        if ((scope.value as CoroutineScope).isActive) return
        scope.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(scope, SingletonProvider(0)())
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out: $what; stand-in saw ${api.requests}")
    }

    /**
     * Server threads append to requests while the test thread reads it, so counting holds the
     * list's monitor.
     */
    private fun seen(prefix: String) = synchronized(api.requests) { api.requests.count { it.startsWith(prefix) } }

    @Test fun timeSyncStoresServerOffsetAboveTheFloor() {
        // Waiting out a sync left from app start keeps the count taken below a clean baseline.
        waitFor("sync idle") { !TimeSyncReceiver.syncRunning }
        // The server clock runs one minute ahead; the stored offset is then checked within 55 to
        // 65 seconds to absorb request latency.
        api.timeShift = 60_000
        val before = seen("GET /time")
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        waitFor("offset stored") { seen("GET /time") > before && !TimeSyncReceiver.syncRunning }
        assertTrue(ForeverConfig.diffTime in 55_000..65_000)
        assertTrue(DeviceShell.commands.any { it.startsWith("date -s") })
        val floor = ForeverConfig.miniStamp
        // A server time below the floor is not taken.
        api.timeShift = -3_600_000
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // before + 1 demands a second /time request beyond the first sync's.
        waitFor("second sync") { seen("GET /time") > before + 1 && !TimeSyncReceiver.syncRunning }
        // The hour-behind answer neither moves miniStamp nor turns diffTime negative.
        assertEquals(floor, ForeverConfig.miniStamp)
        assertTrue(ForeverConfig.diffTime > 0)
        api.timeShift = 0
    }

    @Test fun deviceVerificationLocksOnHasLock2() {
        val id = ForeverConfig.deviceId
        api.devices[id] = api.json(mapOf("deviceId" to id, "state" to 1, "hasLock" to 2))
        // After each invoke the device record is fetched again: hasLock 2 fills lockInfo, and
        // hasLock 1 later updates deviceInfo and clears lockInfo.
        ProviderFunction0(7).invoke()
        waitFor("locked") { ForeverConfig.lockInfo.value?.hasLock == 2 }
        api.devices[id] = api.json(mapOf("deviceId" to id, "state" to 1, "hasLock" to 1))
        ProviderFunction0(7).invoke()
        waitFor("unlocked") { ForeverConfig.deviceInfo.value?.hasLock == 1 && ForeverConfig.lockInfo.value == null }
    }

    private fun install(pkg: String) {
        // Registers a package with a MAIN/LAUNCHER activity named pkg.Main so it appears as a
        // launchable app; sourceDir is left blank.
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; sourceDir = "" }
        })
        val main = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    @Test fun serverDataOnNetworkUpLandsInRepository() {
        install("com.example.blocked")
        install("com.example.free")
        // The black list names only the blocked package: it must be missing from allAppFlow while
        // the free one is listed.
        api.put("/api/kimiV2", mapOf("black" to listOf(mapOf("packageName" to "com.example.blocked")), "cleanWhite" to emptyList<Any>()))
        api.put("/api/clientMenu", mapOf("cacheClean" to true, "autoClean" to false, "side" to emptyList<Any>(), "top" to emptyList<Any>()))
        // The weather entry is keyed by whatever current city is stored, so this test does not
        // depend on the city value.
        api.weather[TvHomeConfig.curCity.value] = api.json(mapOf("temp" to "7", "city" to "上海"))
        api.put("/api/clientKey", listOf(mapOf("keyId" to 131, "packageName" to "com.example.free")))
        api.put("/api/restart", mapOf("state" to 1, "restartTime" to 3600))
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val up = cm.activeNetworkInfo
        // Null active network, then the original one, each followed by a broadcast and three
        // seconds of looper time, so the jobs see the network come up.
        for (info in listOf(null, up)) { // network down, then up
            shadowOf(cm).setActiveNetworkInfo(info)
            app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        }
        // All five repository values must hold at once; any one left unset runs out the timeout.
        waitFor("server data") {
            GlobalRepository.restartInfo.value?.restartTime == 3600L && GlobalRepository.weatherInfo.value?.city == "上海" &&
                GlobalRepository.serverKeyEventFlow.value.any { it.keyId == 131 } && GlobalRepository.setItemData.value.data?.cacheClean == true &&
                GlobalRepository.allAppFlow.value.any { it.pkgName == "com.example.free" }
        }
        assertTrue(GlobalRepository.isAppBlocked("com.example.blocked"))
        assertTrue(GlobalRepository.allAppFlow.value.none { it.pkgName == "com.example.blocked" })
    }

    @Test fun domainFailoverRewritesApiHosts() {
        val here = "127.0.0.1:${api.port}"
        // Loopback hosts fail the probe's rule, so the fixed address (pointed at the stand-in) is taken.
        DomainMan.updateCurDomain(app, listOf(ApiInfo(DomainInfo("localhost", 1), DomainInfo("localhost", 1))))
        waitFor("fallback") { DomainMan.curDomainFlow.value?.api == here }
        val client = RetrofitClient.retrofit.value.callFactory() as OkHttpClient
        val before = seen("GET /api/restart")
        client.newCall(Request.Builder().url("http://api.tvhome.example/api/restart").build()).execute().use {
            assertEquals(200, it.code)
            assertEquals(here, "${it.request.url.host}:${it.request.url.port}")
        }
        assertTrue(seen("GET /api/restart") > before)
        // Encoded characters in the path and query keep their encoding through the rewrite
        client.newCall(Request.Builder().url("http://api.tvhome.example/api/restart?city=a%26b%3Dc&n=1").build()).execute().use {
            // %26 and %3D decode to & and = only inside the value, so city reads a&b=c and n stays
            // its own parameter.
            assertEquals("a&b=c", it.request.url.queryParameter("city"))
            assertEquals("1", it.request.url.queryParameter("n"))
        }
    }

    @Test fun cacheEnabledRequestAnsweredFromCacheWhenServerDown() {
        api.put("/api/restart", mapOf("state" to 1, "restartTime" to 7200))
        // The first call reaches the server and leaves 7200 in the cache.
        assertEquals(7200L, runBlocking { AppNetwork.getRestartInfo() }.data!!.restartTime)
        val port = api.port
        // With the server stopped, the same call still returns 7200 from the cache.
        api.stop()
        try {
            assertEquals(7200L, runBlocking { AppNetwork.getRestartInfo() }.data!!.restartTime)
            // ONLY_NETWORK requests get no cached answer.
            assertTrue(runCatching { runBlocking { AppNetwork.fetchIpInfo() } }.isFailure)
        } finally {
            // Restarting on the same port keeps the configured base URL valid for the tests that
            // follow; TestServers.api now holds the new instance.
            TestServers.api = ApiStubServer(port).start()
        }
    }

    @Test fun apkDownloadFromStandInThroughDatedPath() {
        // 3000 bytes counting 0 to 255 over and over; the length check below shows the whole file
        // was written.
        api.files["/pkg/app.apk"] = ByteArray(3000) { it.toByte() }
        val dest = java.io.File(app.cacheDir, "app.apk")
        var done: java.io.File? = null
        download.ApkDownloader.getInstance().download("http://api.tvhome.example/pkg/app.apk", "app", "", -1, dest.path,
            object : app.download.MediaCallbackBase() { override fun onSuccess(file: java.io.File?) { done = file } })
        waitFor("downloaded") { done != null }
        assertEquals(3000L, dest.length())
        // The logged path has a 12-digit segment and a 32-hex-digit segment before /pkg/app.apk;
        // the log is copied under its lock before the regex scan.
        assertTrue(synchronized(api.requests) { api.requests.toList() }.any { Regex("GET /\\d{12}/[0-9a-f]{32}/pkg/app.apk -> 200").matches(it) })
    }
}
