package app.launch.intent

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

object LaunchHelper {

    /**
     * Package of the activity the system starts for HOME, or null when none resolves.
     */
    @JvmStatic
    fun defaultHomePackage(context: Context): String? {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        return context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.packageName
    }

    @JvmStatic
    fun getDefaultHomePackage(context: Context): String? = defaultHomePackage(context)

    /**
     * True when the activity in front belongs to the default home package.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isHomeRunning(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val top = manager.getRunningTasks(1).firstOrNull()?.topActivity?.packageName ?: return false
        return top == defaultHomePackage(context)
    }

    /**
     * Starts this app again from its launch intent, in a new task.
     */
    @JvmStatic
    fun relaunchApp(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
