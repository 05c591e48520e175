/*
 * Holds the screensaver state for the whole process as a singleton: the on-disk image list, the
 * active and pending ScreensaverInfo, and two posted tasks. scanSaverFiles fills the shared file
 * flow from the saver directory, and showScreensaver later reads either that list or currentInfo's
 * background URLs to build pendingInfo. rescheduleIdle posts idleCheckTask on the main handler for
 * the time left before the configured idle trigger. refreshIfStale defers its check with retryTask
 * until the process has run for a minute. currentInfo gates both scheduling and display, and when
 * it is null the screensaver counts as enabled.
 */
package app.screensaver

import android.app.Activity
import android.os.SystemClock
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.data.kv.BackgroundTask
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import ansh0.ehgo4.ex1k8.screensaver.ActivityScreensaverStatic
import ansh0.ehgo4.ex1k8.screensaver.model.ScreensaverInfo
import app.core.AppHelper
import app.home.focus.StartupTasks
import app.launch.intent.BackgroundTaskLambda
import app.loading.NetworkCheckTask
import app.maintenance.MainHandler
import app.screensaver.files.SaverFile
import app.sort.SortComparator
import app.util.ToastUtils
import app.wifi.settings.UiActionLambda
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.util.Arrays

object ScreensaverManager {

    /**
     * Set by showScreensaver only when it builds a non-empty list; otherwise it keeps its earlier
     * value.
     */
    var pendingInfo: ScreensaverInfo? = null
    /**
     * Read for the enable flag, the slide interval and the URL list; null means enabled, an 8 s
     * interval and no URLs.
     */
    var currentInfo: ScreensaverInfo? = null

    val idleCheckTask = BackgroundTask(4)
    val retryTask = BackgroundTask(3)

    /**
     * Backs both public flows below, so a new value set here reaches readers of either one.
     */
    private val screensaverFiles = MutableStateFlow<List<SaverFile>?>(null)
    /** The screensaver files, read from Java (the settings page's row clicks). */
    @JvmField val items: StateFlow<List<SaverFile>?> = screensaverFiles
    val screensaverFileFlow: StateFlow<List<SaverFile>?> = screensaverFiles

    @JvmStatic
    val intervalMillis: Int
        get() {
            // Converts seconds from currentInfo to milliseconds: null or a non-positive value
            // gives 8000, and an interval of 5 gives 5000.
            val interval = currentInfo?.intervalTime
            return (if (interval == null || interval <= 0) 8 else interval) * 1000
        }

    fun rescheduleIdle() {
        // Cancels any earlier post first, so repeated calls leave a single idle check queued.
        MainHandler.handler.removeCallbacks(idleCheckTask)
        // The setting is in minutes, so 5 gives 300000 ms, and 0 skips scheduling.
        val triggerMs = TvHomeConfig.screenSaverTime * 60000
        val enabled = currentInfo?.showScreensaver() ?: true
        if (triggerMs > 0 && enabled && !AppHelper.isAircastActivity(MainApplication.currentActivity)) {
            // The delay counts from the last key press or activity start: a 5 min trigger with 2 min
            // already idle posts 180000 ms.
            val idleSoFar = SystemClock.uptimeMillis() - MainApplication.lastTouchTime
            val remaining = triggerMs - idleSoFar
            MainHandler.postDelayed(idleCheckTask, remaining)
        }
    }

    fun getSaverDir(): File {
        val appContext = MainApplication.instance
        val filesDir = AppHelper.instance.filesDir
        val directory = File(filesDir, "saver")
        if (!directory.exists()) {
            directory.mkdirs()
            if (directory.exists()) {
                // Access is opened to all users; the directory is made executable only when both
                // the read and the write change succeed.
                if (directory.setReadable(true, false) && directory.setWritable(true, false)) {
                    directory.setExecutable(true, false)
                }
            }
        }
        return directory
    }

    fun finishScreensaver() {
        val currentActivity = MainApplication.currentActivity
        if (currentActivity is ActivityScreensaverStatic) {
            (currentActivity as ActivityScreensaverStatic).finish()
        }
    }

    fun refreshScreensaverData() {
        val appContext = MainApplication.instance
        val job = AppHelper.appScope
        // Both jobs are launched on the app scope without waiting, so they may finish in either
        // order; the second runs on the Default dispatcher.
        job.launch { BackgroundTaskLambda(10).invoke(null) }
        val scope2 = AppHelper.appScope
        scope2.launch(Dispatchers.Default, block = StartupTasks(4))
    }

    fun refreshIfStale() {
        val appContext = MainApplication.instance
        val startupTime = MainApplication.elapsedStartTime
        // Within the first 60 s after start the check is not run; retryTask is posted to come back
        // 60 s later instead.
        if (SystemClock.elapsedRealtime() - startupTime < 60000) {
            MainHandler.postDelayed(retryTask, 60000)
        } else {
            val scope = AppHelper.appScope
            scope.launch(Dispatchers.Default) { NetworkCheckTask(NetworkCheckTask.SCREENSAVER).run() }
        }
    }

    fun showScreensaver(activity: Activity, fromWeb: Boolean) {
        val enabled = currentInfo?.showScreensaver() ?: true
        if (!enabled) return
        val triggerMs = TvHomeConfig.screenSaverTime * 60000
        // A zero trigger time turns the screensaver off entirely, the same rule rescheduleIdle
        // uses.
        if (triggerMs <= 0) return

        var saverInfo: ScreensaverInfo? = null
        // Type 2 shows local files and type 1 shows currentInfo's URLs; any other type builds
        // nothing and leaves pendingInfo unchanged.
        when (TvHomeConfig.screenSaverType) {
            2 -> {
                val paths = ArrayList<String>()
                // Uses the list from the last scanSaverFiles run, so a scan has to happen first or
                // this type shows nothing.
                val files = screensaverFileFlow.value
                if (files != null && files.isNotEmpty()) {
                    for (item in files) {
                        val path = item.file.absolutePath
                        paths.add(path)
                    }
                }
                if (paths.isNotEmpty()) {
                    // Arguments are the paths, the slide interval in ms and the trigger in ms;
                    // with a 5 min setting the last one is 300000.
                    saverInfo = ScreensaverInfo(paths, intervalMillis, TvHomeConfig.screenSaverTime * 60000)
                }
            }
            1 -> {
                val urls = ArrayList<String>()
                val webInfo = currentInfo
                val bgUrls = webInfo?.bgUrls
                val urlIter = bgUrls?.iterator()
                while (urlIter?.hasNext() == true) {
                    val url = urlIter.next()
                    // waits for any holder of this object's lock
                    synchronized(this) { }
                    val added = urls.add(url)
                }
                if (urls.isNotEmpty()) {
                    saverInfo = ScreensaverInfo(urls, intervalMillis, TvHomeConfig.screenSaverTime * 60000)
                }
            }
        }

        if (saverInfo != null) {
            pendingInfo = saverInfo
            // Calls from the web path only store pendingInfo; other calls also run a UI action on
            // the activity's UI thread.
            if (!fromWeb) {
                ToastUtils.runOnUi(activity, UiActionLambda(16, activity))
            }
        }
    }

    fun scanSaverFiles() {
        val dir = getSaverDir()
        if (!dir.exists() || !dir.isDirectory) {
            screensaverFiles.value = null
            return
        }
        val fileList = dir.listFiles()
        val comparator = SortComparator(1)
        // Files are sorted before wrapping, newest first (SortComparator(1)).
        if (fileList != null) Arrays.sort(fileList, comparator)
        // An empty directory, or a listFiles failure that returns null, stores null, so readers
        // never get an empty list from this method.
        if (fileList != null && fileList.isNotEmpty()) {
            val fileItems = ArrayList<SaverFile>()
            for (file in fileList) {
                val item = SaverFile(file)
                fileItems.add(item)
            }
            screensaverFiles.value = fileItems
        } else {
            screensaverFiles.value = null
        }
    }

}
