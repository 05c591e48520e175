/*
 * Holds the shared state of the permission queue and the helpers that open system settings pages.
 * pendingRequests is a first-in queue whose head is the request being handled. startRequest
 * launches that head through requestLauncher or grants it at once, and finishCurrentRequest drops
 * it and starts the next, running onFinished after the last. The settings helpers try a preferred
 * settings package, then on failure the default settings package, then no package.
 */
package app.maintenance

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import app.settings.SettingsJumpCallback
import app.ui.BaseActivity

/**
 * Set by startRequest and cleared by finishCurrentRequest; finishCurrentRequest does nothing while
 * it is false.
 */
var permissionRequesting = false

var jumpPending = false

/**
 * Must be registered before startRequest runs; when null, launch is skipped and the head request
 * stays pending with permissionRequesting set.
 */
var requestLauncher: ActivityResultLauncher<Array<String>>? = null

val pendingRequests = arrayListOf<PermissionRequest>()

val history = arrayListOf<String>()

val isPermissionRequesting: Boolean get() = permissionRequesting


/**
 * One shared instance handed to every settings callback.
 */
val resultHolder = SettingsJumpCallback(2)

infix fun List<String>.containsAny(permissionList: ArrayList<String>): Boolean {
    // Hashing the receiver keeps the check linear in both sizes; an empty permissionList gives
    // false.
    val curPerSet: Set<String> = toHashSet()
    return permissionList.any { it in curPerSet }
}

fun BaseActivity.getSettingsPackage(): String {
    val targetIntent = Intent(Settings.ACTION_SETTINGS)
    val resolveInfo = packageManager.resolveActivity(targetIntent, PackageManager.MATCH_DEFAULT_ONLY)
    // Falls back to com.android.settings when no activity handles the settings action or the match
    // carries no package.
    return if (resolveInfo != null /*可跳转*/)
        if (resolveInfo.activityInfo != null /*有包信息*/)
            resolveInfo.activityInfo.packageName ?: "com.android.settings"
        else "com.android.settings"
    else "com.android.settings"
}

fun getSettingsAction(permissions: List<String>): String {
    // Cases are tested in order and the first match wins: a list with both ACCESS_FINE_LOCATION
    // and SYSTEM_ALERT_WINDOW yields the overlay action, and a list matching none yields the app
    // details page.
    val targetAction = when {
        permissions containsAny arrayListOf("android.permission.SCHEDULE_EXACT_ALARM") -> {
            Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
        }
        permissions containsAny arrayListOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE") ||
                permissions containsAny arrayListOf("android.permission.MANAGE_EXTERNAL_STORAGE") -> {
            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
        }
        permissions containsAny arrayListOf("android.permission.SYSTEM_ALERT_WINDOW") -> {
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION
        }
        permissions containsAny arrayListOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION") -> {
            Settings.ACTION_LOCATION_SOURCE_SETTINGS
        }
        permissions containsAny arrayListOf("android.permission.CHANGE_WIFI_STATE", "android.permission.ACCESS_WIFI_STATE", "android.permission.CHANGE_NETWORK_STATE", "android.permission.ACCESS_NETWORK_STATE") -> {
            Settings.ACTION_WIFI_SETTINGS
        }
        else -> {
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        }
    }
    return targetAction
}

/**
 * Jump to specific request
 */
fun BaseActivity.jumpToSpecificPermission(permissions: List<String>, settingsPackage: String): Boolean {
    if (permissions.isEmpty()) return false
    val intent = Intent()
    intent.action = getSettingsAction(permissions)
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    intent.data = Uri.parse("package:$packageName")
    // An empty settingsPackage leaves the intent unrestricted, so any handler can resolve it.
    if (settingsPackage.isNotEmpty()) intent.setPackage(settingsPackage)

    // From API 26 a new task flag is added and the data is rebuilt as the same package URI via
    // fromParts.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.fromParts("package", packageName, null)
    }
    try {
        startActivity(intent)
        return true
    } catch (e: Exception) {
        e.printStackTrace()
        Log.e("PermissionRequestManager", "jumpToSpecificPermission: action is: ${intent.action}\r\n ${e.message}")
        // Retry chain: the detected settings package falls back to com.android.settings, and any
        // other non-empty package falls back to an empty one. A failure with an empty package
        // returns false, so at most three attempts are made.
        if (settingsPackage == getSettingsPackage() && settingsPackage != "com.android.settings") {
            return jumpToSpecificPermission(permissions, "com.android.settings")
        } else if (settingsPackage.isNotEmpty()) {
            return jumpToSpecificPermission(permissions, "")
        }
    }
    return false
}

fun startAppPermissionSettings(activity: BaseActivity, settingsPackage: String = ""): Boolean {
    try {
        val action = "android.settings.APP_PERMISSIONS_SETTINGS"
        val intent = Intent(action)
        intent.data = Uri.parse("package:${activity.packageName}")
        if (settingsPackage.isNotEmpty()) {
            intent.setPackage(settingsPackage)
        }
        activity.startActivity(intent)
        return true
    } catch (e: Exception) {
        Log.e("PermissionRequestManager", "startAppPermissionSettings: action is: android.settings.APP_PERMISSIONS_SETTINGS\r\n ${e.message}")
        // Same fallback order as jumpToSpecificPermission.
        if (settingsPackage == activity.getSettingsPackage() && settingsPackage != "com.android.settings") {
            return startAppPermissionSettings(activity, "com.android.settings")
        } else if (settingsPackage.isNotEmpty()) {
            return startAppPermissionSettings(activity, "")
        }
    }
    return false
}

fun BaseActivity.startAppSettings(settingsPackage: String = ""): Boolean {
    try {
        val action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val intent = Intent(action)
        if (settingsPackage.isNotEmpty()) {
            intent.setPackage(settingsPackage)
        }
        // From API 24 the package name is also passed as an extra beside the package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(Intent.EXTRA_PACKAGE_NAME, packageName)
        }
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)
        return true
    } catch (e: Exception) {
        Log.e("PermissionRequestManager", "startAppSettings: action is: android.settings.APPLICATION_DETAILS_SETTINGS\r\n ${e.message}")
        if (settingsPackage == getSettingsPackage() && settingsPackage != "com.android.settings") {
            return this.startAppSettings("com.android.settings")
        } else if (settingsPackage.isNotEmpty()) {
            return this.startAppSettings("")
        }
    }
    return false
}

fun startRequest() {
    if (pendingRequests.isEmpty()) return
    // 如果有一项权限需要提示时才走常规流程
    pendingRequests.first().getPermissions().let { permissions ->
        // 低版本系统上无需申请的权限忽略
        val needRequest = permissions.any { permission ->
            if (permission == "android.permission.SCHEDULE_EXACT_ALARM") Build.VERSION.SDK_INT >= 31
            else !(permission == "android.permission.MANAGE_EXTERNAL_STORAGE" && Build.VERSION.SDK_INT < 30)
        }
        // needRequest is true if any permission needs a dialog on this release:
        // SCHEDULE_EXACT_ALARM only from API 31, MANAGE_EXTERNAL_STORAGE only from API 30, and any
        // other always. A list holding just MANAGE_EXTERNAL_STORAGE on API 29 is granted without a
        // dialog.
        if (needRequest) {
            Log.i("PermissionRequestManager", "startRequest: ${pendingRequests.first().getPermissions()}")
            permissionRequesting = true
            Log.i("PermissionRequestManager", "startRequestPermission: isPermissionRequesting:true requestLauncher is null: ${requestLauncher == null}")
            requestLauncher?.launch(pendingRequests.first().getPermissions().toTypedArray())
        } else {
            Log.i("PermissionRequestManager", "notNeedRequest: ${pendingRequests.first().getPermissions()}")
            pendingRequests.first().grantedAction()
            // The flag is set first because finishCurrentRequest only removes the head while it is
            // true.
            permissionRequesting = true
            finishCurrentRequest()
        }
    }
}

fun finishCurrentRequest() {
    if (permissionRequesting) {
        // The head is the request just handled; removing it before startRequest lets the next one
        // become the head.
        pendingRequests.removeAt(0)
        permissionRequesting = false
        jumpPending = false
        if (!pendingRequests.isEmpty()) {
            // finishCurrentRequest and startRequest call each other, so a run of requests that
            // need no dialog is granted in one call chain.
            startRequest()
        } else {
            onFinished?.invoke()
            onFinished = null
        }
    }
}
