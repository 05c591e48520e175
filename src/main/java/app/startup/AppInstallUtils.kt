/*
 * Checks whether packages are installed and installs APKs through a PackageInstaller session.
 * installApk copies the file into a new session, registers one shared status receiver, and commits
 * with a broadcast PendingIntent aimed at this app's own package. The receiver then starts the
 * system confirm screen when the session asks for user action, and logs any other status that is
 * not success. A failure while writing or committing abandons the session before it is logged. The
 * callback hears only whether the commit was reached, not the install's outcome, and uninstall
 * requests go to UninstallPackageCoroutine.
 */
package app.startup

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import java.io.File

/**
 * Installed-package checks, APK installs (through a PackageInstaller session; the system asks the
 * user to confirm) and uninstall requests (ACTION_DELETE, see UninstallPackageCoroutine).
 */
object AppInstallUtils {
    /**
     * Action of the status broadcast; the PendingIntent's intent and the receiver's filter both
     * use it, so the two must stay equal.
     */
    private const val ACTION_INSTALL_STATUS = "ansh0.ehgo4.ex1k8.INSTALL_STATUS"
    /**
     * Kept so the receiver is registered at most once per process; once set it stays registered on
     * the application context.
     */
    private var statusReceiver: BroadcastReceiver? = null

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String?): Boolean {
        // Null, empty or whitespace-only names count as not installed, without asking
        // PackageManager.
        if (packageName.isNullOrBlank()) return false
        return try {
            // Flags 0 because only existence matters; an unknown package throws
            // NameNotFoundException, which maps to false.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun isInstalled(context: Context, packageName: String?): Boolean = isAppInstalled(context, packageName)

    /**
     * Starts installing the APK at [path]; [callback] hears whether the install could be started.
     * The mode of the callers is kept for them; every mode goes through the session installer.
     */
    @JvmStatic
    @JvmOverloads
    fun installApk(context: Context, path: String, mode: Int = 0, callback: ((Boolean) -> Unit)? = null) {
        // True only once the session was committed; any throwable from creating, writing or
        // committing ends as false.
        val started = try {
            val file = File(path)
            val installer = context.packageManager.packageInstaller
            // A full install session that receives a single split named base.apk below.
            val sessionId = installer.createSession(
                PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
            )
            // Once the session exists, any failure abandons it so no half-written session stays
            // open, then rethrows to the outer catch for logging.
            try {
            installer.openSession(sessionId).use { session ->
                file.inputStream().use { input ->
                    session.openWrite("base.apk", 0, file.length()).use { out ->
                        input.copyTo(out)
                        // Flushes the written bytes to storage before the session is committed.
                        session.fsync(out)
                    }
                }
                // Registered before commit so this session's status broadcast finds a receiver.
                registerStatusReceiver(context.applicationContext)
                // API 31 and later need an explicit mutability flag; mutable lets the installer
                // add its status extras to the intent.
                val flags = if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0
                // The session id is the request code, so each session gets its own PendingIntent;
                // setPackage limits the broadcast to this app.
                val status = PendingIntent.getBroadcast(
                    context, sessionId,
                    Intent(ACTION_INSTALL_STATUS).setPackage(context.packageName), flags
                )
                session.commit(status.intentSender)
            }
            } catch (e: Throwable) {
                // runCatching so an abandon failure cannot replace the original error.
                runCatching { installer.abandonSession(sessionId) }
                throw e
            }
            true
        } catch (e: Throwable) {
            Log.w("InstallManager", "installApk $path", e)
            false
        }
        // Called on the caller's thread after the commit attempt; a missing file, for example,
        // gives false.
        callback?.invoke(started)
    }

    /** Opens an APK chosen in the file manager for installing. */
    @JvmStatic
    fun openApk(context: Context, path: String) = installApk(context, path)

    /** ApkInstallHelper's form: install(mode, defaults mask, context, path). */
    fun install(mode: Int, flags: Int, context: Context, path: String) = installApk(context, path, mode)

    /** The uninstall request for [packageName] (ACTION_DELETE). */
    @JvmStatic
    fun uninstallApp(context: Context, packageName: String, checkRestricted: Boolean) =
        UninstallPackageCoroutine(checkRestricted, context, packageName).run()

    /** The app manager's "uninstall" button. */
    @JvmStatic
    fun showInfo(context: Context, packageName: String, checkRestricted: Boolean) =
        uninstallApp(context, packageName, checkRestricted)

    /** The session reports STATUS_PENDING_USER_ACTION with the confirm screen to start. */
    private fun registerStatusReceiver(context: Context) {
        if (statusReceiver != null) return
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                // A broadcast without a status reads as STATUS_FAILURE and is logged.
                val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
                if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                    @Suppress("DEPRECATION")
                    val confirm = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: return
                    // NEW_TASK is needed because the receiving context is not an activity.
                    c.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } else if (status != PackageInstaller.STATUS_SUCCESS) {
                    Log.w("InstallManager", "install status $status " + intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE))
                }
            }
        }
        // API 33 and later require an export flag for runtime receivers; this one is registered as
        // not exported.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, IntentFilter(ACTION_INSTALL_STATUS), Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, IntentFilter(ACTION_INSTALL_STATUS))
        }
        statusReceiver = receiver
    }
}
