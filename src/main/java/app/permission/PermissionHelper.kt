package app.permission

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.core.AppHelper
import app.maintenance.requestPermissions
import app.ui.BaseActivity

/** The launcher's permission requests, on the queued request flow of app.maintenance. */
object PermissionHelper {

    /** The runtime permissions the launcher asks for at start (device ids under /sdcard/hxid). */
    @JvmStatic
    fun defaultPermissions() = arrayListOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

    @JvmStatic
    fun isGranted() = defaultPermissions().all { ContextCompat.checkSelfPermission(AppHelper.instance, it) == PackageManager.PERMISSION_GRANTED }

    fun requestPermission(activity: BaseActivity, permission: String, tryCheck: () -> Any? = { false }, finishedAction: () -> Any? = {}, onGranted: () -> Any? = {}) =
        requestPermissions(activity, arrayListOf(permission), tryCheck, finishedAction, onGranted)

    fun requestPermissions(activity: BaseActivity, permissions: ArrayList<String>, tryCheck: () -> Any? = { false }, finishedAction: () -> Any? = {}, onGranted: () -> Any? = {}) =
        activity.requestPermissions(permissions, {}, {}, { tryCheck() == true }, { finishedAction() }, { onGranted() })
}
