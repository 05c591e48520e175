/*
 * Builds the startup suspend block. It hands the application to LogUploader, puts a CrashHandler
 * in front of the previous default uncaught-exception handler, registers an
 * ActivityLifecycleLogger and deletes old files from LogUploader.logDir. Every step runs inside
 * one runCatching, so a failure skips the remaining steps and is only logged.
 */
package app.log

import android.util.Log
import ansh0.ehgo4.ex1k8.MainApplication
import app.lifecycle.ActivityLifecycleLogger
import app.logs.LogUploader
import crash.CrashHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Startup block: installs the crash handler, registers the activity lifecycle callbacks
 * and deletes log files older than one week.
 */
fun logInitCoroutine(application: MainApplication): suspend CoroutineScope.() -> Unit = {
    LogUploader.application = application
    runCatching {
        val crashHandler = CrashHandler()
        crashHandler.context = LogUploader.application

        // The previous default handler is stored on the crash handler before the crash handler
        // replaces it as the process default.
        val prevDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        crashHandler.defaultHandler = prevDefaultHandler
        if (prevDefaultHandler != crashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        }

        application.registerActivityLifecycleCallbacks(ActivityLifecycleLogger())

        Log.i("MarsXLog", "log so init", null)
        val oneWeekMs = 1000L * 60 * 60 * 24 * 7
        // The cutoff is 604,800,000 ms before now. listFiles returns null when the directory is
        // missing or unreadable, and then no file is checked.
        val cutoff = System.currentTimeMillis() - oneWeekMs
        LogUploader
            .logDir
            .listFiles()
            ?.forEach { file ->
                if (file.lastModified() < cutoff) {
                    file.delete()
                }
            }
    }.onFailure {
        Log.e("MarsXLog", "log so no init", it)
    }
}
