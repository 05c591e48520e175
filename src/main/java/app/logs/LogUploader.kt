/*
 * Collects the files of a private log directory into a timestamped zip beside that directory and
 * uploads it, plus thin wrappers over android.util.Log. The application property must be assigned
 * before logDir or prefs is first read, or the lazy initialisers throw. uploadLogFiles runs on the
 * calling thread: it zips, uploads, then deletes the zip.
 */
package app.logs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.util2.InternalUtils
import ansh0.ehgo4.ex1k8.MainApplication
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object LogUploader {
    lateinit var application: MainApplication
    /**
     * Android stores getDir folders with an "app_" prefix, so this is "app_marsxlog" in the app's
     * data directory.
     */
    val logDir: File by lazy { application.getDir("marsxlog", Context.MODE_PRIVATE) }
    val prefs: SharedPreferences by lazy { application.getSharedPreferences("app_config", Context.MODE_PRIVATE) }

    val uploadExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    fun uploadLogFiles() {
        try {
            logInfo("MarsXLog", "uploadLogFiles start")
            val timestamp = getNowDate()
            val zipFileName = "logs-hasCrash-$timestamp.zip"
            // Placed in the parent so the zip is not itself inside the folder being zipped.
            val compressedFile = File(logDir.parent, zipFileName)
            logInfo("MarsXLog", "compressedFile:$compressedFile")
            zipDirectory(logDir, compressedFile)
            InternalUtils.uploadToSftp(compressedFile)
            // 上传完成后删除压缩文件
            compressedFile.delete()
        } catch (e: Exception) {
            Log.e("MarsXLog", "uploadLogFiles error", e)
        }
    }

    fun logInfo(tag: String?, msg: String) {
        Log.i(tag, msg, null)
    }

    fun log(tag: String?, msg: String) = logInfo(tag, msg)

    fun logError(tag: String?, msg: String) {
        Log.e(tag, msg, null)
    }


    @SuppressLint("SimpleDateFormat")
    private fun getNowDate(): String {
        // Second resolution, so two uploads within the same second share a name and the second
        // overwrites the first zip.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault())
        return dateFormat.format(System.currentTimeMillis())
    }

    fun logMessage(tag: String?, message: String) {
        Log.i(tag, message, null)
    }

    @Throws(IOException::class)
    fun zipDirectory(sourceDir: File, zipFile: File) {
        // Returns before creating the zip when the source cannot be listed, for example when it is
        // not a directory.
        val files = sourceDir.listFiles() ?: return
        ZipOutputStream(FileOutputStream(zipFile)).use { zipOut ->
            // 创建根目录条目
            zipOut.putNextEntry(ZipEntry(sourceDir.name + "/"))
            zipOut.closeEntry()
            for (file in files) {
                // Only direct children are added, flat under the folder name: a file a.log in
                // app_marsxlog becomes the entry "app_marsxlog/a.log".
                val entry = ZipEntry(sourceDir.name + "/" + file.name)
                zipOut.putNextEntry(entry)
                file.inputStream().use { fis ->
                    InternalUtils.copyStream(fis, zipOut)
                }
                zipOut.closeEntry()
            }
        }
    }
}
