/*
 * Opens the system uninstall screen for one package. When checkInstalled is true, it first asks
 * ViewBinder whether uninstall is restricted and does nothing if so. Failures are logged, not
 * thrown.
 */
package app.startup

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.util.ViewBinder

class UninstallPackageCoroutine(
    private val checkInstalled: Boolean,
    private val context: Context,
    private val packageName: String
) {
    fun run() {
        if (!checkInstalled || !ViewBinder.isUninstallRestricted(context, packageName)) try {
            val intent: Intent = Intent("android.intent.action.DELETE")
            intent.addCategory("android.intent.category.DEFAULT")
            intent.setData(Uri.parse("package:".plus(packageName)))
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, which startActivity needs when the context is
            // not an Activity.
            intent.flags = 268435456
            context.startActivity(intent)
        } catch (e: Throwable) {
            Log.w("InstallManager", Unit.toString(), e)
        }
    }
}
