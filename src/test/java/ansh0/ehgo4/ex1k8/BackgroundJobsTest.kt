/*
 * Drives the app's background jobs under Robolectric against the test API and SFTP servers,
 * started once per class, with each test firing the broadcast, alarm or service start that sets a
 * job off. Work on background threads is waited for by await, which alternates shadow main-looper
 * time with short real sleeps. Requests the API server saw are checked through asked, and launched
 * activities through started. Several tests change shared state such as ForeverConfig.diffTime,
 * the server's time shift and the time-sync floor, and reset some of it at the end, so the order
 * of the tests matters.
 */
package ansh0.ehgo4.ex1k8

import android.app.Activity
import android.app.AlarmManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.net.ConnectivityManager
import android.os.SystemClock
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig
import ansh0.ehgo4.ex1k8.receiver.TimeSyncReceiver
import ansh0.ehgo4.ex1k8.service.*
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import app.log.logInitCoroutine
import app.logs.LogUploader
import app.util2.InternalUtils
import app.refresh.ListenerRegistry
import app.system.TimeSync
import crash.CrashHandler
import devshell.DeviceShell
import kotlinx.coroutines.runBlocking
import ansh0.ehgo4.ex1k8.notice.LockNoticeView
import notices.NoticeManager
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile

/** The background jobs, each from the broadcast, alarm or start the system gives it. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the time-sync test raises the anti-rollback floor: it runs last
class BackgroundJobsTest {
    /**
     * The servers start once for the whole class, before the application's start fetches need
     * them.
     */
    companion object {
        @BeforeClass @JvmStatic fun servers() = TestServers.start()
        const val APP_STARTED = "ansh0.ehgo4.ex1k8.action.APP_STARTED"
    }

    /**
     * Read on each use, so every test gets the application Robolectric made for it.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val api get() = TestServers.api

    /**
     * Tries up to 300 times; each try advances the shadow main looper 100 ms and sleeps 30 ms of
     * real time so background threads can post. The last assertTrue fails the test if the
     * condition still does not hold.
     */
    private fun await(what: () -> Boolean) {
        for (i in 0 until 300) {
            if (what()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(30)
        }
        assertTrue(what())
    }

    /**
     * Matches the path only where it follows a space in a logged request line; the lock on the
     * list keeps server threads from adding to it during the scan.
     */
    private fun asked(path: String) = synchronized(api.requests) { api.requests.any { it.contains(" $path") } }

    @Test fun bootAndAppStartedBringLauncherToFront() {
        val started = shadowOf(app)
        // The application's own start has already sent APP_STARTED.
        assertTrue(started.broadcastIntents.any { it.action == APP_STARTED })
        // Clearing both flags makes the app look freshly started and not yet booted, inside its 20
        // s window.
        MainApplication.isInitialized = false
        MainApplication.startTimestamp = 0L
        // Drains activities the start launched, so the next peek only sees what this broadcast
        // causes.
        while (started.nextStartedActivity != null) Unit
        app.sendBroadcast(Intent(APP_STARTED).setPackage(app.packageName))
        await { started.peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, started.nextStartedActivity.component!!.className)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // BOOT_COMPLETED sets isInitialized, which the second half of the test relies on.
        await { MainApplication.isInitialized }
        while (started.nextStartedActivity != null) Unit
        // once booted, or 20 s after the start stamp, the launcher is left where it is
        app.sendBroadcast(Intent(APP_STARTED).setPackage(app.packageName))
        MainApplication.isInitialized = false
        // 21000 ms back puts the start stamp just past the 20 s window, so this broadcast must
        // launch nothing.
        MainApplication.startTimestamp = SystemClock.uptimeMillis() - 21000
        app.sendBroadcast(Intent(APP_STARTED).setPackage(app.packageName))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertNull(started.nextStartedActivity)
    }

    @Test fun receiverBootCompletedThenBootInAppFollows() { // runs after the tests a launcher screen would disturb
        // A fake package with a launcher activity, so the boot-in lookup finds an entry point.
        val pkg = "com.example.bootin"
        val main = ComponentName(pkg, "$pkg.Main")
        shadowOf(app.packageManager).apply {
            installPackage(android.content.pm.PackageInfo().apply { packageName = pkg })
            addActivityIfNotPresent(main)
            addIntentFilterForActivity(main, android.content.IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig.bootIn = pkg
        val service = Robolectric.buildService(RefreshService::class.java).create().get()
        // Binding to RefreshService returns this instance's binder, so the launcher talks to the
        // service built here.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RefreshService::class.java), service.onBind(null))
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        HomeActivity.homeReady = false // a fresh boot is a fresh process; the reboot test's launcher set it
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The boot-in app's main activity must have been started and the restart info fetched.
        await { started().any { it.component == main } && GlobalRepository.restartInfo.value != null } // the launcher binds RefreshService for it
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    @Test fun crashWritesReportAndUploadsLogs() {
        // 8 days old, past the log retention, so log init must delete it while today.log stays.
        val old = File(LogUploader.logDir, "old.log").apply { writeText("old"); setLastModified(System.currentTimeMillis() - 8 * 86400000L) }
        File(LogUploader.logDir, "today.log").writeText("today")
        runBlocking { logInitCoroutine(app as MainApplication).invoke(this) }
        assertTrue(!old.exists())
        val handler = Thread.getDefaultUncaughtExceptionHandler() as CrashHandler
        // With no default handler left, uncaughtException writes the report and uploads without
        // ending the test process.
        handler.defaultHandler = null // the system's handler would end the process
        handler.uncaughtException(Thread("worker"), IllegalStateException("boom"))
        val crash = File(app.filesDir, "crash").listFiles()!!.single { it.name.startsWith("crash_") }
        assertTrue(crash.readText().let { it.contains("boom") && it.contains(android.os.Build.MODEL) })
        // The crash upload is named with the hasCrash tag; the zip may still be partly written, so
        // 415 retries the read until it can open it and find today.log.
        await { TestServers.sftp.root.listFiles().orEmpty().any { it.name.startsWith("logs-hasCrash-") } }
        val zip = TestServers.sftp.root.listFiles()!!.first { it.name.startsWith("logs-hasCrash-") }
        await { runCatching { ZipFile(zip).use { z -> z.entries().toList().any { it.name.endsWith("/today.log") } } }.getOrDefault(false) }
        val known = InternalUtils.sftpKnownHosts
        try { // a log server whose host key is not the one set gets no password and no logs
            // An empty known-hosts value makes the upload fail rather than send the password to an
            // unknown host key.
            InternalUtils.sftpKnownHosts = ""
            assertFalse(InternalUtils.uploadToSftp(File(LogUploader.logDir, "today.log")))
        } finally { InternalUtils.sftpKnownHosts = known }
        Robolectric.buildActivity(Activity::class.java).setup()
        // The lifecycle callbacks the app registered log each resume under ActivityLifeHandler.
        assertTrue(ShadowLog.getLogsForTag("ActivityLifeHandler").any { it.msg == "Activity:onActivityResumed" })
    }

    @Test fun nightlyRefreshAlarmRefetchesServerData() {
        val service = Robolectric.buildService(RefreshService::class.java).create().startCommand(0, 1).get()
        // The refresh service runs in the foreground, so it must have posted a notification.
        assertTrue(shadowOf(service).lastForegroundNotification != null)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val alarm = alarms.peekNextScheduledAlarm()!!
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }
        // The daily refresh is set for 2 AM local time, and its trigger time is stored under
        // RefreshTime.
        assertEquals(2, at.get(Calendar.HOUR_OF_DAY))
        assertEquals(alarm.triggerAtMs, service.prefs.value.getLong("RefreshTime", 0))
        // Cleared so the checks below only see requests the alarm caused.
        api.requests.clear()
        alarms.fireAlarm(alarm)
        // The alarm's PendingIntent starts RefreshInvokeService, which this test then builds and
        // starts by hand.
        val fired = shadowOf(app).nextStartedService!!
        assertEquals(RefreshInvokeService::class.java.name, fired.component!!.className)
        Robolectric.buildService(RefreshInvokeService::class.java, fired).create().startCommand(0, 2)
        await { asked("/api/kimiV2") && asked("/api/restart") && asked("/api/deviceOperations/operate") }
        // with a stored clock offset the alarm is set on the device clock, the offset before the stored time
        ForeverConfig.diffTime = 3600000L
        service.scheduleDailyRefresh()
        // With diffTime 3600000 ms the server clock is an hour ahead, so the device alarm goes off
        // one hour before the stored server time.
        assertEquals(service.prefs.value.getLong("RefreshTime", 0) - 3600000L, alarms.peekNextScheduledAlarm()!!.triggerAtMs)
        // Set back so later tests see no clock offset.
        ForeverConfig.diffTime = 0L
    }

    @Test fun receiversActOnNetworkAndPackageBroadcasts() {
        api.requests.clear()
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // A connectivity change makes the app fetch server data and sync the time.
        await { asked("/api/kimiV2") && asked("/time") }
        val added = mutableListOf<String>()
        GlobalRepository.registerAppCallback(object : GlobalRepository.IAppCallback {
            override fun installedApp(pkgName: String) { added += pkgName }
        })
        // The package: scheme carries the package name the callback receives.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.tv")))
        await { added == listOf("com.example.tv") }
    }

    @Test fun remoteCommandsInstallAndUninstall() {
        // 64 bytes valued 0 to 63; the md5 below is their digest in lowercase hex, two digits per
        // byte.
        val good = ByteArray(64) { it.toByte() }
        api.files["/tv.apk"] = good
        // Served under the same md5 as tv.apk, so bad.apk fails the check and is never kept.
        api.files["/bad.apk"] = ByteArray(64) // the stand-in serves other bytes than the md5 names
        val md5 = java.security.MessageDigest.getInstance("MD5").digest(good).joinToString("") { "%02x".format(it) }
        fun apk(name: String, pkg: String) = mapOf("apkUrl" to api.baseUrl + name, "fileMd5" to md5, "fileSize" to 64, "name" to name, "packageName" to pkg)
        // One command that installs two apps and uninstalls one.
        api.put("/api/deviceOperations/operate", mapOf("lockStatus" to 0, "lock" to "",
            "installInfo" to mapOf("type" to 0, "installList" to listOf(apk("tv.apk", "com.example.tv"), apk("bad.apk", "com.example.bad"))),
            "uninstallInfo" to mapOf("uninstallList" to listOf(mapOf("packageName" to "com.example.old")))))
        // Installed first, so the uninstall entry has a package to remove.
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "com.example.old" })
        GlobalRepository.fetchServerData()
        // The uninstall shows as a system delete intent for the package URI.
        await { started().any { it.action == Intent.ACTION_DELETE && it.data.toString() == "package:com.example.old" } }
        // An install session shows that the good file passed; the request for bad.apk shows it was
        // downloaded and checked.
        await { app.packageManager.packageInstaller.allSessions.isNotEmpty() && synchronized(api.requests) { api.requests.any { it.contains("/bad.apk") } } }
        // a repeated fetch may download the good file again (it is replaced, not kept open); the bad one never lands
        await { File(app.cacheDir, "com.example.tv.apk").exists() }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The extra second of idling lets any late write of the bad file show before the check.
        assertFalse(File(app.cacheDir, "com.example.bad.apk").exists())
    }

    @Test fun remoteLockCoversDeviceUntilCommandLiftsIt() {
        // Sets the next command reply; only lockStatus changes, and the install and uninstall
        // parts are empty.
        fun command(status: Int) = api.put("/api/deviceOperations/operate", mapOf("lockStatus" to status, "lock" to "Locked by operator",
            "installInfo" to mapOf("type" to 0), "uninstallInfo" to mapOf("type" to 0)))
        val wm = org.robolectric.shadow.api.Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(android.view.WindowManager::class.java))
        // The lock view may be a window root itself or the first child of one.
        val lock = { wm.views.flatMap { listOfNotNull(it, (it as? android.view.ViewGroup)?.getChildAt(0)) }.firstOrNull { it is LockNoticeView } }
        // The notice windows must be set up before a lock command can show one.
        NoticeManager.showNotice()
        command(1)
        runBlocking { GlobalRepository.fetchAppCommand() }
        await { lock() != null }
        assertTrue(screen(lock()!!, "remote lock").contains("Locked by operator"))
        // an unlocked device record leaves the lock in force; a command with lockStatus 0 lifts it
        runBlocking { ForeverConfig.checkDeviceInfo() }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(lock() != null)
        command(0)
        runBlocking { GlobalRepository.fetchAppCommand() }
        // Only a command with lockStatus 0 removes the lock window.
        await { lock() == null }
    }

    private val startedList = mutableListOf<Intent>()
    /**
     * Moves each newly started activity into startedList and returns the whole list, so later
     * calls still see earlier launches; JUnit makes a new test instance per test, so the list
     * starts empty each time.
     */
    private fun started(): List<Intent> { while (true) startedList += shadowOf(app).nextStartedActivity ?: return startedList }

    @Test fun rebootAlarmCountsDownAndRebootsThroughTheShellOnce() {
        // restartTime is in seconds, one hour after now.
        api.put("/api/restart", mapOf("state" to 1, "restartTime" to System.currentTimeMillis() / 1000 + 3600))
        val service = Robolectric.buildService(RefreshService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RefreshService::class.java), service.onBind(null))
        // the restart info reaches RefreshServiceManager from the launcher screen
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The start command schedules the reboot alarm from the restart info the launcher passed
        // in.
        service.onStartCommand(null, 0, 1)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Picks the reboot alarm by the action of the intent inside its PendingIntent.
        val reboot = { alarms.scheduledAlarms.firstOrNull { shadowOf(it.operation).savedIntent.action == "ansh0.ehgo4.ex1k8.ACTION_REBOOT" } }
        await { reboot() != null && ListenerRegistry.rebootListeners.isNotEmpty() }
        var runs = 0
        // Counts how often the reboot listeners run; the test expects exactly one run for two
        // start commands.
        ListenerRegistry.rebootListeners += { runs++ }
        // the alarm goes off when the box's (server-corrected) clock stands 2 minutes past it
        ForeverConfig.diffTime = reboot()!!.triggerAtMs + 120000L - System.currentTimeMillis()
        alarms.fireAlarm(reboot()!!)
        val fired = generateSequence { shadowOf(app).nextStartedService }.first { it.action == "ansh0.ehgo4.ex1k8.ACTION_REBOOT" }
        val invoke = Robolectric.buildService(RefreshInvokeService::class.java, fired).create()
        // Cleared so only shell commands from this reboot are recorded.
        DeviceShell.commands.clear()
        invoke.startCommand(0, 2)
        // A second start of the same intent must not start a second countdown.
        invoke.startCommand(0, 3)
        ForeverConfig.diffTime = 0L
        assertEquals(1, runs)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // 6.05 s into the countdown, the dialog shows 8S and nothing has run in the shell yet.
        ShadowLooper.idleMainLooper(6050, TimeUnit.MILLISECONDS)
        assertEquals("8S", dialog.findViewById<android.widget.TextView>(R.id.reboot_sec).text.toString())
        assertTrue(DeviceShell.commands.isEmpty())
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS)
        // After 9 s more the countdown ends and every reboot command is tried in this order.
        assertEquals(listOf("su -c reboot", "setprop sys.powerctl reboot", "svc power reboot", "reboot"), DeviceShell.commands)
        assertFalse(dialog.isShowing)
    }

    @Test fun timeSyncStoresOffsetAndKeepsRollbackFloor() {
        // a device clock ahead of the server that the shell leaves as it was: the offset carries the difference
        TimeSync::class.java.getDeclaredField("miniStamp").apply { isAccessible = true }.setLong(null, 0L) // no floor yet, as on a new box
        // The server runs 60 s behind the device, so the stored offset ends up below -50000 ms.
        api.timeShift = -60000L
        app.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        await { ForeverConfig.getDiffTime() < -50000L && !TimeSyncReceiver.syncRunning }
        DeviceShell.commands.clear()
        api.timeShift = 60000L
        app.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        await { ForeverConfig.getDiffTime() > 50000L && !TimeSyncReceiver.syncRunning }
        // A server clock ahead of the device makes the app set the clock through su and date -s.
        assertEquals("su", DeviceShell.commands[0])
        assertTrue(DeviceShell.commands[1].startsWith("date -s "))
        // a server time under the floor is taken as synced but changes nothing
        api.timeShift = -86400000L
        api.requests.clear()
        DeviceShell.commands.clear()
        app.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        await { asked("/time") && !TimeSyncReceiver.syncRunning }
        assertTrue(ForeverConfig.getDiffTime() > 50000L && DeviceShell.commands.isEmpty())
        api.timeShift = 0L
    }

    @Test fun timeSyncedAgainWhileClockDriftsInFirstFiveMinutes() { // sorts after the floor test: it raises the floor
        // syncedAt 0 makes the next sync count as the process's first, which starts the 5-minute
        // re-sync loop.
        TimeSync.syncedAt = 0L // a fresh process: its first sync starts the 5-minute re-sync loop
        api.timeShift = 120000L
        app.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        await { ForeverConfig.getDiffTime() > 110000L && !TimeSyncReceiver.syncRunning }
        // the uptime clock runs 30 s past the wall clock: the loop's next 5 s tick takes the clock as set back
        api.timeShift = 180000L
        // Only the uptime clock moves, so the loop sees uptime and wall clock drift 30 s apart.
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(30))
        // Waits up to 10 s of real time for the loop's thread to sync again.
        for (i in 0 until 200) if (ForeverConfig.getDiffTime() < 170000L) Thread.sleep(50) // no looper idling: the uptime clock stays put
        assertTrue(ForeverConfig.getDiffTime() > 170000L)
        api.timeShift = 0L
    }
}
