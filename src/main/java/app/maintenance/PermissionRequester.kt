/*
 * Decides whether a set of runtime permissions is already usable, and otherwise queues a request
 * on the shared permission queue; it also holds the overlay helpers. requestPermissions stores the
 * finish callback in onFinished. It then either grants at once, or appends a PermissionRequest to
 * pendingRequests and calls startRequest when nothing is in progress. Later results flow through
 * finishCurrentRequest, which runs onFinished once the queue drains.
 */
package app.maintenance

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.WindowManager
import app.permission.PermissionHelper as ContextUtils
import app.settings.SettingsJumpCallback
import app.ui.BaseActivity
import app.wifi.settings.UiActionLambda

/**
 * True when Build.DISPLAY contains any entry of specialRoms, ignoring case; it is computed once,
 * on the first read of flag.
 */
val lazyFlag = lazy {
    specialRoms.any { Build.DISPLAY.contains(it, ignoreCase = true) }
}

inline val flag: Boolean get() = lazyFlag.value

val specialRoms = arrayListOf("letv", "x4-43", "hinsense")

/**
 * Shared finish callback: whoever runs it sets it back to null, so each stored value fires at most
 * once.
 */
var onFinished: (() -> Unit)? = null

var settingsCallback: UiActionLambda? = null

fun BaseActivity.requestPermissions(
        permissions: ArrayList<String>,
        onResult: (SettingsJumpCallback) -> Unit,
        onDenied: () -> Unit,
        tryCheck: () -> Boolean,
        finishedAction: () -> Unit,
        onGranted: () -> Unit,
) {
    onFinished = finishedAction
    if (Build.VERSION.SDK_INT < 23) {
        onGranted()
        return
    }
    val finalPermissions = ArrayList<String>()
    // A throwing tryCheck counts as not granted, so every permission is then queued for request.
    var tryGranted = try {
        tryCheck()
    } catch (e: SecurityException) {
        Log.e("PermissionRequestManager", "tryPermissionLimitedApi: SecurityException caught! \r\n $e")
        false
    } catch (e: Exception) {
        Log.e("PermissionRequestManager", "tryPermissionLimitedApi: other exception caught! please check:\r\n $e")
        false
    }
    permissions.forEach { perm ->
        val permissionGranted =
                tryGranted && (ContextUtils.checkSelfPermission(this, perm) != PackageManager.PERMISSION_DENIED)
                        && (checkSelfPermission(perm) != PackageManager.PERMISSION_DENIED)
        if (!permissionGranted)
            finalPermissions += perm
    }

    when  {
        finalPermissions.isEmpty() -> {
            Log.i("PermissionRequestManager", "Permissions has been granted: $permissions")
            onGranted()
            // While another request is active, onFinished is left for finishCurrentRequest to run
            // once the queue empties.
            if (!isPermissionRequesting) {
                onFinished?.invoke()
                onFinished = null
            }
        }
        // Some permission checks failed but tryCheck passed, which is enough to grant.
        tryGranted -> {
            Log.i("PermissionRequestManager", "Permissions try as granted success: $permissions")
            onGranted()
            if (!isPermissionRequesting) {
                onFinished?.invoke()
                onFinished = null
            }
        }
        else -> {
            Log.i("PermissionRequestManager", "Permissions has been denied: $finalPermissions ")
            val request = PermissionRequest(this, finalPermissions, onGranted, tryCheck, onResult, onDenied)
            pendingRequests += request
            val ra = request.getPermissions()
            val rb = isPermissionRequesting
            val rc = "addPermissionRequest: $ra isPermissionRequesting:$rb"
            Log.i("PermissionRequestManager", rc)
            if (!isPermissionRequesting) startRequest()
        }
    }
}

fun Context.canDrawOverlays() = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> Settings.canDrawOverlays(this)
    else -> true
}

/**
 * Contexts other than Application, or without overlay permission, get a plain application window;
 * otherwise API 26 and up use the overlay type and older releases use the system alert type.
 */
fun Context.overlayWindowType(): Int = when {
    !canDrawOverlays() || this !is Application -> WindowManager.LayoutParams.TYPE_APPLICATION
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
    else -> WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
}
