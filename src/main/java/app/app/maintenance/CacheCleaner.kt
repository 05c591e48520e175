/*
 * Scans app-private and shared storage for temporary, cache, APK and leftover-directory entries,
 * and deletes entries that a caller passes back. scanJunk runs each enabled category's collector
 * in a fixed order, adds the results to one list, and reports that category's ScanResult on the
 * main thread; it ends with a combined result at 100. The collectors walk directories recursively
 * through collectMatchingFiles or collectLeafDirs, each with a depth cap. deleteEntries removes
 * entries one by one with deleteRecursively, while a separate coroutine on scope kills other
 * packages' background processes.
 */
package app.maintenance

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import ansh0.ehgo4.ex1k8.MainApplication
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CacheCleaner(
    val context: MainApplication,
    val scope: CoroutineScope
) {
    /**
     * Categories run in a fixed order (processes, temp, cache, APK, leftovers) with fixed progress
     * marks of 25, 50, 75 and 90. Each intermediate report carries only that category's entries.
     * The final report at 100 and the return value both carry the combined list, with its summed
     * size and count. A disabled category sends no report, so the progress can jump, for example
     * from 25 straight to 100.
     */
    suspend fun scanJunk(scanOptions: ScanOptions, callback: CleanScanCallback): ScanResult {
        val junkList = mutableListOf<ScanEntry>()
        val typeCount = linkedMapOf(
            CacheType.TEMP to 0,
            CacheType.CACHE to 0,
            CacheType.APK to 0,
            CacheType.LEFTOVER to 0
        )
        val sizeByType = linkedMapOf<CacheType, Long>(
            CacheType.TEMP to 0L,
            CacheType.CACHE to 0L,
            CacheType.APK to 0L,
            CacheType.LEFTOVER to 0L
        )

        // Process scanning is skipped below API 21 even when the option is on.
        if (scanOptions.scanProcesses && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scanRunningProcesses(callback)
        }
        if (scanOptions.scanTemp) {
            val files = scanTempFiles(callback)
            junkList.addAll(files)
            val size = files.sumOf { it.size }
            typeCount[CacheType.TEMP] = files.size
            sizeByType[CacheType.TEMP] = size
            reportProgress(25, "正在扫描临时文件...", callback, ScanResult(files, size, files.size))
        }
        if (scanOptions.scanCache) {
            val files = scanCacheFiles(callback)
            junkList.addAll(files)
            val size = files.sumOf { it.size }
            typeCount[CacheType.CACHE] = files.size
            sizeByType[CacheType.CACHE] = size
            reportProgress(50, "正在扫描缓存文件...", callback, ScanResult(files, size, files.size))
        }
        if (scanOptions.scanApk) {
            val files = scanApkFiles(callback)
            junkList.addAll(files)
            val size = files.sumOf { it.size }
            typeCount[CacheType.APK] = files.size
            sizeByType[CacheType.APK] = size
            reportProgress(75, "正在扫描安装包...", callback, ScanResult(files, size, files.size))
        }
        if (scanOptions.scanLeftovers) {
            val leftoverList = mutableListOf<ScanEntry>()
            val externalStorageDirectory = Environment.getExternalStorageDirectory()
            // Each existing root is searched for empty directories up to five levels below it. A
            // missing root is skipped quietly.
            arrayOf(
                File(externalStorageDirectory, "Android/data"),
                File(externalStorageDirectory, "Android/obb"),
                File(externalStorageDirectory, "data"),
                File(externalStorageDirectory, "Documents")
            ).forEach { directory ->
                if (directory.exists() && directory.isDirectory) {
                    collectLeafDirs(directory, leftoverList, 0)
                }
            }
            junkList.addAll(leftoverList)
            val size = leftoverList.sumOf { it.size }
            typeCount[CacheType.LEFTOVER] = leftoverList.size
            sizeByType[CacheType.LEFTOVER] = size
            reportProgress(90, "正在扫描卸载残留...", callback, ScanResult(leftoverList, size, leftoverList.size))
        }

        val totalSize = junkList.sumOf { it.size }
        val result = ScanResult(junkList, totalSize, junkList.size)
        reportProgress(100, "扫描完成", callback, result)
        return result
    }

    /**
     * Returns the number of entries deleted and the sum of their recorded sizes. Entries that fail
     * to delete count toward neither and send no progress.
     */
    suspend fun deleteEntries(
        entries: List<ScanEntry>,
        progressCallback: ScanCallback
    ): Pair<Int, Long> {
        var successCount = 0
        var freedBytes = 0L
        // Progress runs over 100 extra steps after the entries themselves
        val totalEntries = entries.size + 100

        val packageName = arrayListOf(context.getPackageName())
        // This job is not awaited, so process killing overlaps the deletions. Passing the own
        // package name keeps this app out of the kill list.
        scope.launch(Dispatchers.IO) {
            prepareCleanup(this@CacheCleaner, true, packageName)
        }

        for (index in 0 until totalEntries) {
            try {
                // The percentage is integer-divided over entries plus 100. For example, with 3
                // entries the total is 103, so index 0 reports 0, index 2 reports 2, and index 102
                // reports 100.
                val progress = minOf(((index + 1) * 100) / totalEntries, 100)
                if (index < entries.size) {
                    val entry = entries[index]
                    if (deleteRecursively(entry.file)) {
                        successCount += 1
                        freedBytes += entry.size
                        val absolutePath = entry.file.absolutePath
                        withContext(Dispatchers.Main) {
                            notifyDeleteProgress(progressCallback, progress, absolutePath)
                        }
                    }
                } else {
                    // These padding steps report an empty path and only move the progress toward
                    // 100.
                    withContext(Dispatchers.Main) {
                        notifyDeleteProgress(progressCallback, progress, "")
                    }
                }
            } catch (error: Exception) {
                // An exception only reports the error; the loop goes on with the next index.
                progressCallback.onError(error)
            }
            // The 10 ms pause runs on every step, including the 100 padding steps. An empty list
            // still takes at least about one second.
            delay(10L)
        }

        return Pair(successCount, freedBytes)
    }

    suspend fun reportProgress(
        progress: Int,
        message: String,
        callback: ScanCallback,
        result: ScanResult
    ) {
        withContext(Dispatchers.Main) {
            notifyProgress(callback, progress, message, result)
        }
    }

    /**
     * Reports each running process name with a 10 ms pause between them. It then tells the
     * callback on the main thread how many processes were listed and how much memory is available.
     */
    suspend fun scanRunningProcesses(callback: CleanScanCallback) {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        val resumedProcesses = memoryInfo.availMem
        // A null process list is treated as empty, so the final report then gives a count of 0.
        val runningProcesses = activityManager.runningAppProcesses ?: emptyList()

        runningProcesses.forEach { process ->
            callback.onScanningMessage(process.processName)
            delay(10L)
        }

        withContext(Dispatchers.Main) {
            FetchContinuation(callback, resumedProcesses, runningProcesses)
        }
    }

    suspend fun scanTempFiles(callback: ScanCallback): List<ScanEntry> {
        val files = mutableListOf<ScanEntry>()

        File(context.filesDir, "temp").takeIf { directory ->
            directory.exists() && directory.isDirectory
        }?.let { directory ->
            collectMatchingFiles(directory, files, CacheType.TEMP, arrayOf(".tmp", ".temp"), true, callback, 0)
        }

        File(Environment.getExternalStorageDirectory(), "temp").takeIf { directory ->
            directory.exists() && directory.isDirectory
        }?.let { directory ->
            collectMatchingFiles(directory, files, CacheType.TEMP, arrayOf(".tmp", ".temp"), true, callback, 0)
        }

        // The Downloads folder is searched without an existence check. A missing folder yields a
        // null listing, so nothing is added.
        val downloadDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        collectMatchingFiles(
            downloadDirectory,
            files,
            CacheType.TEMP,
            arrayOf(".tmp", ".temp", ".download"),
            true,
            callback,
            0
        )

        return files
    }

    suspend fun scanCacheFiles(callback: ScanCallback): List<ScanEntry> {
        val files = mutableListOf<ScanEntry>()

        context.cacheDir.takeIf { directory ->
            directory.exists() && directory.isDirectory
        }?.let { directory ->
            collectMatchingFiles(directory, files, CacheType.CACHE, arrayOf(".tmp", ".cache", ".temp"), true, callback, 0)
        }

        context.externalCacheDir?.takeIf { directory ->
            directory.exists() && directory.isDirectory
        }?.let { directory ->
            collectMatchingFiles(directory, files, CacheType.CACHE, arrayOf(".tmp", ".cache", ".temp"), true, callback, 0)
        }

        val androidDataDirectory = File(Environment.getExternalStorageDirectory(), "Android/data")
        if (androidDataDirectory.exists() && androidDataDirectory.isDirectory) {
            // Recursion is off here, so only files sitting directly in Android/data whose
            // lowercased name ends in "cache" are kept. Subfolders are not entered.
            collectMatchingFiles(androidDataDirectory, files, CacheType.CACHE, arrayOf("cache"), false, callback, 0)
        }

        return files
    }

    suspend fun scanApkFiles(callback: ScanCallback): List<ScanEntry> {
        val files = mutableListOf<ScanEntry>()
        val apkExtensions = arrayOf(".apk")

        // Downloads is scanned at the top level only. Its subfolders are covered later by the
        // recursive walk from the storage root.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).takeIf { directory ->
            directory.exists() && directory.isDirectory
        }?.let { directory ->
            collectMatchingFiles(directory, files, CacheType.APK, apkExtensions, false, callback, 0)
        }

        context.filesDir.takeIf { directory ->
            directory.exists() && directory.isDirectory
        }?.let { directory ->
            collectMatchingFiles(directory, files, CacheType.APK, apkExtensions, true, callback, 0)
        }

        context.cacheDir.takeIf { directory ->
            directory.exists() && directory.isDirectory
        }?.let { directory ->
            collectMatchingFiles(directory, files, CacheType.APK, apkExtensions, true, callback, 0)
        }

        context.externalCacheDir?.takeIf { directory ->
            directory.exists() && directory.isDirectory
        }?.let { directory ->
            collectMatchingFiles(directory, files, CacheType.APK, apkExtensions, true, callback, 0)
        }

        // The storage root walk reaches Downloads and other folders that earlier passes already
        // covered, so the same file can be found twice.
        Environment.getExternalStorageDirectory().takeIf { directory ->
            directory.exists() && directory.isDirectory
        }?.let { directory ->
            collectMatchingFiles(directory, files, CacheType.APK, apkExtensions, true, callback, 0)
        }

        // Removes those duplicates by absolute path, keeping the first occurrence.
        return files.distinctBy { it.file.absolutePath }
    }

    // Reports every file and keeps those whose lowercased name ends with one of the extensions
    suspend fun collectMatchingFiles(
        directory: File,
        result: MutableList<ScanEntry>,
        cacheType: CacheType,
        extensions: Array<String>,
        brokenSymlinks: Boolean,
        callback: ScanCallback,
        currentDepth: Int
    ) {
        // Depths 0 through 10 are listed, so eleven levels in all below the starting directory.
        if (currentDepth > 10) {
            return
        }

        // An unreadable or missing directory gives a null listing and contributes nothing. With
        // recursion off, subdirectories are skipped entirely.
        directory.listFiles()?.forEach { file ->
            if (file.isDirectory && brokenSymlinks) {
                collectMatchingFiles(file, result, cacheType, extensions, true, callback, currentDepth + 1)
            } else if (file.isFile) {
                withContext(Dispatchers.Main) {
                    reportFile(callback, file)
                }
                val fileName = file.name.lowercase()
                if (extensions.any { extension -> fileName.endsWith(extension) }) {
                    result.add(ScanEntry(file, cacheType, file.length()))
                }
            }
        }
    }

    // Collects empty directories found up to five levels deep
    fun collectLeafDirs(
        directory: File,
        result: MutableList<ScanEntry>,
        currentDepth: Int
    ) {
        // Depths 0 through 5 are listed.
        if (currentDepth > 5) {
            return
        }

        directory.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                val childEntries = file.listFiles()
                // A directory whose listing is null, such as an unreadable one, falls to the else
                // branch and is recorded just like an empty one.
                if (childEntries != null && childEntries.isNotEmpty()) {
                    collectLeafDirs(file, result, currentDepth + 1)
                } else {
                    // Directories reach this line only when their listing is null or empty, so
                    // dirSize returns 0 for every leftover entry.
                    result.add(ScanEntry(file, CacheType.LEFTOVER, dirSize(file)))
                }
            }
        }
    }

    /**
     * Sums file lengths recursively. Anything that is neither a file nor a directory adds 0, and
     * an unreadable directory adds 0.
     */
    fun dirSize(directory: File): Long {
        var totalSize = 0L
        directory.listFiles()?.forEach { file ->
            totalSize += when {
                file.isFile -> file.length()
                file.isDirectory -> dirSize(file)
                else -> 0L
            }
        }
        return totalSize
    }

    fun deleteRecursively(file: File): Boolean {
        // Children are deleted first, because File.delete fails on a non-empty directory. A child
        // that fails makes the parent fail too.
        if (file.isDirectory) {
            file.listFiles()?.forEach { child ->
                deleteRecursively(child)
            }
        }
        // The result reflects only this file's own deletion; individual child results are ignored.
        return file.delete()
    }

    private fun notifyProgress(callback: ScanCallback, progress: Int, message: String, result: ScanResult) =
        callback.onScanProgress(progress, message, result)

    private fun notifyDeleteProgress(callback: ScanCallback, progress: Int, path: String) =
        callback.onCleanProgress(progress, path)

    private fun reportFile(callback: ScanCallback, file: File) = callback.onScanningMessage(file.absolutePath)

    /**
     * Reports the number of processes listed and the available memory in bytes.
     */
    private fun FetchContinuation(callback: ScanCallback, availMem: Long, processes: List<ActivityManager.RunningAppProcessInfo>) =
        callback.onKillProgressDone(processes.size, availMem)

    // Kills the background processes of other apps before the files go
    private fun prepareCleanup(cleaner: CacheCleaner, killProcesses: Boolean, keep: List<String>) {
        if (!killProcesses) return
        val activityManager = cleaner.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Every package in each running process's package list is killed unless it is in keep. A
        // package shared by several processes is killed once per process. A null process list or
        // null package list is skipped.
        activityManager.runningAppProcesses?.forEach { process ->
            process.pkgList?.filter { it !in keep }?.forEach { activityManager.killBackgroundProcesses(it) }
        }
    }
}
