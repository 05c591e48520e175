/*
 * Opens the clean screens and the network page by type, as the quick menu and settings do, and
 * checks what they show and what they do to files, processes and saved Wi-Fi networks. Screens are
 * built from the intent ActivityLauncher started, and screen text is read as visible TextView
 * texts joined with bars. Background work gets time through idle, which mixes real sleeps with
 * shadow main-looper time. Network tests give WifiManager scan results and connection state, and
 * one test uses a shadow that refuses to forget networks.
 */
package ansh0.ehgo4.ex1k8

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageStats
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ansh0.ehgo4.ex1k8.clean.CacheCleanActivity
import ansh0.ehgo4.ex1k8.clear.MemoryClearActivity
import app.cache.CacheManager
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import org.robolectric.shadows.ShadowDialog
import app.launch.intent.ActivityLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiManager
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.util.concurrent.TimeUnit

/** A host that refuses to remove networks other apps saved (Android 10 and later). */
@Implements(WifiManager::class)
class RefusingWifiManager : ShadowWifiManager() {
    /**
     * Every removeNetwork call reports failure, so the app's forget action always fails under this
     * shadow.
     */
    @Implementation
    override fun removeNetwork(netId: Int) = false
}

/** The clean screens and the network page, opened by type as the quick menu and settings do. */
@RunWith(RobolectricTestRunner::class)
class CleanScreensTest {
    companion object {
        @BeforeClass @JvmStatic
        fun servers() = TestServers.start()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Builds the activity the launcher started, with the same intent, so its extras reach the
     * screen.
     */
    private fun open(type: Int): Activity {
        ActivityLauncher.openByType(app, type, null, null)
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // setup runs create, start and resume, so the screen is ready to use when it returns.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    // Lets background threads post and the main looper run them, for about s seconds
    private fun idle(s: Int) = repeat(s * 10) {
        // Ten rounds per second: idle(4) is 40 rounds, 4 s of looper time and about 0.8 s of real
        // time.
        Thread.sleep(20)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    /**
     * Visible texts in depth-first child order, each followed by a bar; hidden views add nothing,
     * so a row with a label and an empty second text reads "Home||".
     */
    private fun texts(v: View): String = when (v) {
        is TextView -> if (v.isShown) v.text.toString() + "|" else ""
        is android.view.ViewGroup -> (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) }
        else -> ""
    }

    @Test
    fun deepCleanScansThenDeletesEachStage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The shadow external root the deep scan walks; the four files are 3072, 1024, 2048 and 10
        // bytes.
        val root = Environment.getExternalStorageDirectory().apply { mkdirs() }
        val files = listOf("old.apk" to 3072, "a.log" to 1024, "x.tmp" to 2048, "keep.txt" to 10)
            .map { (n, s) -> File(root, n).apply { writeBytes(ByteArray(s)) } }
        // A non-system app with 4 KB of external cache
        val pkg = "com.other.app"
        val appCache = File(root, "Android/data/$pkg/cache").apply { mkdirs(); File(this, "c").writeBytes(ByteArray(4096)) }
        // The cache size the package manager reports for the app, matching the 4096 bytes on disk.
        shadowOf(app.packageManager).addPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg } },
            PackageStats(pkg).apply { externalCacheSize = 4096 })
        val act = open(13) as CacheCleanActivity
        idle(4)
        val scanned = texts(act.window.decorView)
        println("scan: $scanned")
        // The four scan sizes match the tmp, log, apk and app-cache files; keep.txt's 10 bytes
        // count in none of them.
        assertTrue(scanned.contains("2.0KB|1.0KB|3.0KB|4.0KB|"))
        act.binding.actionButton.performClick()
        idle(6)
        val cleaned = texts(act.window.decorView)
        println("clean: $cleaned")
        // 2 + 1 + 3 + 4 KB = 10.0 KB freed in total.
        assertTrue(cleaned.contains("10.0|KB"))
        // In the order old.apk, a.log, x.tmp, keep.txt, app cache: only keep.txt is left.
        assertEquals(listOf(false, false, false, true, false), (files + appCache).map { it.exists() })
        act.binding.actionButton.performClick()
        // Once cleaning is done, the same button closes the screen.
        assertTrue(act.isFinishing)
    }

    @Test
    fun deepCleanWithNothingSaysSo() {
        // With storage removed there is no root to scan, so every stage finds nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED)
        val act = open(13) as CacheCleanActivity
        idle(2)
        assertTrue(texts(act.window.decorView).contains("没有可清理的垃圾"))
        act.onBackPressed()
        assertTrue(act.isFinishing)
    }

    @Test
    fun memorySpeedUpKillsBackgroundAndCloses() {
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // One other app's process runs, for the speed-up to kill.
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo("com.other.app", 42, arrayOf("com.other.app"))))
        val act = open(14)
        idle(3)
        // The status reads 0 B freed, and the shadow records the killed package as the background
        // package.
        assertEquals("0 B", (act as MemoryClearActivity).getBinding().statusView.text.toString())
        assertEquals("com.other.app", shadowOf(am).backgroundPackage)
        idle(2)
        // The screen closes on its own about 2 s later.
        assertTrue(act.isFinishing)
    }

    @Suppress("DEPRECATION")
    @Test
    fun networkPageTogglesConnectsAndShowsDetails() {
        val wm = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wm.isWifiEnabled = true
        fun ap(ssid: String, caps: String, level: Int) = ScanResult().apply {
            SSID = ssid; BSSID = "00:11:22:33:44:0" + ssid.length; capabilities = caps; this.level = level; frequency = 2412
        }
        // Cafe is open at -70; Home is secured with WPA2 and stronger at -40.
        shadowOf(wm).setScanResults(listOf(ap("Cafe", "[ESS]", -70), ap("Home", "[WPA2-PSK-CCMP][ESS]", -40)))
        val act = open(4) as FragmentActivity
        idle(2)
        val grid = act.findViewById<android.view.ViewGroup>(R.id.grid_view)
        println("network: " + texts(act.window.decorView))
        // The list ends with Home, then Cafe.
        assertTrue(texts(grid).endsWith("Home||Cafe||"))
        // Clicks closer than 500 ms (wall clock) are dropped by the page
        fun click(i: Int) { Thread.sleep(600); grid.getChildAt(i).performClick(); idle(1) }
        // The switch row turns Wi-Fi off and the networks go; again turns it on
        click(1)
        assertFalse(wm.isWifiEnabled)
        click(1)
        assertTrue(wm.isWifiEnabled)
        // The open network connects at once
        click(4)
        // The app adds the open network with its SSID in quotes.
        assertEquals(listOf("\"Cafe\""), wm.configuredNetworks.map { it.SSID })
        // The secured one asks for its password: too short stays, 8+ characters adds it
        click(3)
        val dialog = act.supportFragmentManager.fragments[0].childFragmentManager.findFragmentByTag("DialogWifiPassword")!!
        val pw = dialog.requireView().findViewById<android.widget.EditText>(R.id.et_input)
        val ok = dialog.requireView().findViewById<View>(R.id.btn_confirm)
        // "short" has 5 characters, under 8, so the dialog stays and shows its error.
        pw.setText("short"); Thread.sleep(600); ok.performClick(); idle(1)
        assertTrue(texts(dialog.requireView()).contains("密码不能少于8位"))
        pw.setText(" secret123 "); Thread.sleep(600); ok.performClick(); idle(1)
        // The password is kept with its spaces and wrapped in quotes as the key.
        assertTrue(wm.configuredNetworks.any { it.SSID == "\"Home\"" && it.preSharedKey == "\" secret123 \"" })
        // Home connects: the broadcast moves it up as connected; its row opens IP, mask, gateway, DNS
        val net = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        val cm = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        cm.setActiveNetworkInfo(net); cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, net)
        shadowOf(wm).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            // The network id of the saved Home config marks it as the connected network.
            shadowOf(it).setSSID("Home"); shadowOf(it).setNetworkId(wm.configuredNetworks.first { c -> c.SSID == "\"Home\"" }.networkId)
        })
        shadowOf(wm).setDhcpInfo(DhcpInfo().apply { ipAddress = 0x0a01a8c0; netmask = 0x00ffffff; gateway = 0x0101a8c0; dns1 = 0x08080808 })
        app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)); idle(1)
        // Home now leads as connected, and Cafe shows as saved.
        assertTrue(texts(grid).contains("Home|已连接|Cafe|已保存|"))
        click(3)
        val details = act.supportFragmentManager.findFragmentByTag("set_detail")!!.requireView()
        println("details: " + texts(details))
        assertTrue(texts(details).contains("192.168.1.10|255.255.255.0|192.168.1.1|8.8.8.8|"))
        // Its button forgets the network and goes back
        details.findViewById<View>(R.id.tv_action).performClick()
        idle(1)
        // The detail button forgot Home; Cafe stays saved.
        assertEquals(listOf("\"Cafe\""), wm.configuredNetworks.map { it.SSID })
        // A saved network in range asks to reconnect or forget; forget removes it
        Thread.sleep(600)
        (0 until grid.childCount).map { grid.getChildAt(it) }.first { texts(it).startsWith("Cafe|") }.performClick(); idle(1)
        val recheck = act.supportFragmentManager.fragments[0].childFragmentManager.findFragmentByTag("DialogRecheck")!!
        println("recheck: " + texts(recheck.requireView()))
        // In the reconnect-or-forget dialog, delete removes Cafe, which leaves no saved networks.
        recheck.requireView().findViewById<View>(R.id.btn_delete).performClick(); idle(1)
        assertTrue(wm.configuredNetworks.isEmpty())
        // The header row shows the device IP only
        click(0)
        // The header row's details start with the wired-network label, then the device IP.
        assertTrue(texts(act.supportFragmentManager.findFragmentByTag("set_detail")!!.requireView()).startsWith("有线网络||192.168.1.10|"))
    }

    @Test
    fun downloadCacheKeepsNewestWithinCount() {
        val apk = CacheManager.mApkFileCacheConfigure!!
        // Files f1 to f5, modified at 100000 ms times i, so f1 is the oldest.
        val files = (1..5).map { File(apk.getCacheFile("f$it")).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(10)); setLastModified(it * 100000L) } }
        CacheManager.trimCache(apk)
        // The two oldest are deleted and the newest three kept.
        assertEquals(listOf(false, false, true, true, true), files.map { it.exists() })
    }

    /**
     * The last shown dialog with a clean-result view, that is the auto-clean popup.
     */
    private fun popup() = ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<View>(R.id.tv_clean_result) != null }

    @Test
    fun autoCleanRemovesJunkAndShowsFreedSize() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The launcher screen hosts the popup that auto clean shows.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        // 2048 bytes of tmp junk, which shows as 2 KB freed.
        val junk = File(dir, "x.tmp").apply { writeBytes(ByteArray(2048)) }
        val keep = File(dir, "keep.txt").apply { writeBytes(ByteArray(10)) }
        // The menu reply that turns on autoClean for the next fetch.
        val menu = mutableMapOf("cacheClean" to false, "autoClean" to true, "side" to emptyList<Any>(), "top" to emptyList<Any>())
        TestServers.api.put("/api/clientMenu", menu)
        try {
            GlobalRepository.fetchServerData() // as network up, the nightly refresh and a domain change do
            // Gives the fetch and the clean up to 40 s of idle time to show the popup.
            for (i in 0 until 40) if (popup() == null) idle(1)
        } finally {
            // autoClean goes back off so later fetches in other tests clean nothing.
            TestServers.api.put("/api/clientMenu", menu + ("autoClean" to false))
        }
        val shown = screen(popup()!!.window!!.decorView, "auto clean")
        assertTrue(shown.contains("已为您清理 2 KB 垃圾"))
        // The junk file is gone and keep.txt stays.
        assertEquals(listOf(false, true), listOf(junk, keep).map { it.exists() })
    }

    private fun ap(ssid: String, caps: String, level: Int) = ScanResult().apply {
        SSID = ssid; BSSID = "00:11:22:33:44:0" + ssid.length; capabilities = caps; this.level = level; frequency = 2412
    }

    private fun row(grid: android.view.ViewGroup, ssid: String) =
        (0 until grid.childCount).map { grid.getChildAt(it) }.first { texts(it).startsWith("$ssid|") }

    @Suppress("DEPRECATION")
    @Config(shadows = [RefusingWifiManager::class])
    @Test
    fun failedAddAndRefusedForget() {
        val wm = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wm.isWifiEnabled = true
        // Cafe is saved before the page opens, so its row asks to reconnect or forget.
        wm.addNetwork(android.net.wifi.WifiConfiguration().apply { SSID = "\"Cafe\"" })
        shadowOf(wm).setScanResults(listOf(ap("Cafe", "[ESS]", -70), ap("Home", "[WPA2-PSK-CCMP][ESS]", -40)))
        val act = open(4) as FragmentActivity
        idle(2)
        val grid = act.findViewById<android.view.ViewGroup>(R.id.grid_view)
        val dialogs = act.supportFragmentManager.fragments[0].childFragmentManager
        // The host refuses the new network: the password dialog closes with the password error
        shadowOf(wm).setAddNetworkFailure()
        Thread.sleep(600); row(grid, "Home").performClick(); idle(1)
        val pw = dialogs.findFragmentByTag("DialogWifiPassword")!!.requireView()
        pw.findViewById<android.widget.EditText>(R.id.et_input).setText("secret123")
        Thread.sleep(600); pw.findViewById<View>(R.id.btn_confirm).performClick(); idle(1)
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        // After the failure the password dialog is closed.
        assertTrue(dialogs.findFragmentByTag("DialogWifiPassword") == null)
        // Forgetting the saved one fails: first a toast, the second time the system settings
        shadowOf(app).clearNextStartedActivities()
        Thread.sleep(600); row(grid, "Cafe").performClick(); idle(1)
        val forget = dialogs.findFragmentByTag("DialogRecheck")!!.requireView().findViewById<View>(R.id.btn_delete)
        forget.performClick(); idle(1)
        assertEquals("无法忘记网络", ShadowToast.getTextOfLatestToast())
        // The first failed forget only shows a toast and starts nothing.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        Thread.sleep(600); forget.performClick(); idle(1)
        // The second failed forget opens the system Wi-Fi settings, and Cafe stays saved.
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, shadowOf(app).nextStartedActivity.action)
        assertEquals(listOf("\"Cafe\""), wm.configuredNetworks.map { it.SSID })
    }

    @Test
    fun quickMenuNetworkItemOpensPageThatRescansEvery30s() {
        val wm = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wm.isWifiEnabled = true
        shadowOf(wm).setScanResults(listOf(ap("Cafe", "[ESS]", -70)))
        // The system's sticky state: Wi-Fi is enabled
        @Suppress("DEPRECATION")
        app.sendStickyBroadcast(Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle(3)
        val menu = home.findViewById<android.view.ViewGroup>(R.id.hgvRightMenu)
        println("menu: " + texts(menu))
        shadowOf(app).clearNextStartedActivities()
        // The quick menu's network row starts the network page.
        row(menu, "网络").performClick(); idle(1)
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val act = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        idle(2)
        val grid = act.findViewById<android.view.ViewGroup>(R.id.grid_view)
        assertTrue(texts(grid).endsWith("Cafe||"))
        // A new network comes in range: it shows after the next scan, 30 s after the first
        shadowOf(wm).setScanResults(listOf(ap("Cafe", "[ESS]", -70), ap("Home", "[WPA2-PSK-CCMP][ESS]", -40)))
        // 25 s after the first scan, no rescan has run, so Home is not listed yet.
        ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS)
        assertFalse(texts(grid).contains("Home|"))
        // At 30 s the page rescans and Home shows before Cafe.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS); idle(1)
        assertTrue(texts(grid).endsWith("Home||Cafe||"))
    }
}
