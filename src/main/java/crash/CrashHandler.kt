/*
 * Handles uncaught exceptions by handing crash-report writing to a single background thread and
 * posting a task to the main looper. If the upload log directory has files, it also starts a log
 * upload. It then blocks for five seconds before passing the exception to defaultHandler. The
 * context must be assigned before the first crash, because logsDir uses it lazily and CrashLogTask
 * reads it.
 */
package crash

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.logs.LogUploader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CrashHandler : Thread.UncaughtExceptionHandler {

    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    val logsDir: File by lazy {
        File(context.filesDir, "crash").apply { mkdirs() }
    }

    var defaultHandler :Thread.UncaughtExceptionHandler? = null

    lateinit var context: Application

    fun createCrashFile(): File {
        // The name has second resolution, so crashes in the same second share a file and are
        // appended together.
        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        val date = dateFormat.format(System.currentTimeMillis())

        return File(logsDir, "crash_$date.txt")
    }

    /**
     * Serializes writers so that the size check and the append from one call do not interleave
     * with another call.
     */
    @Synchronized
    fun writeToFile(file: File, content: String) {
        try {
            if (!file.exists()) {
                file.createNewFile()
            }
            // A file over 5 MB is recreated empty before the append, so it does not grow without
            // bound.
            if (file.length() > 5 * 1024 * 1024) { // 5MB 限制
                file.delete()
                file.createNewFile()
            }
            val fos = FileOutputStream(file, true)
            fos.write(content.toByteArray())
            fos.close()
        } catch (e: IOException) {
            Log.e("CrashHandler", "writeCrashToFile", e)
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {

        val stackTrace = e.stackTrace.toString()

        if (stackTrace.isNotBlank()) {
            executor.execute(CrashLogTask(e, t.name, this))
        }

        // 记录日志
        Log.e("MarsXLog", "GysKillCrash-${t.name}#", e)
        Handler(Looper.getMainLooper()).post(AppCardHolder(this))
        Log.i("MarsXLog", "uploadLogFiles", null)
        val files = LogUploader.logDir.listFiles()
        if (files != null && files.isNotEmpty()) {
            LogUploader.uploadExecutor.execute { LogUploader.uploadLogFiles() }
        }
        // Keeps the crashing thread alive so the queued report write and the upload can run before
        // the default handler ends the process.
        Thread.sleep(5000)
        // 结束应用
        defaultHandler?.uncaughtException(t, e)
    }
}
