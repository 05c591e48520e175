package app.permission

import android.content.Context
import androidx.core.content.ContextCompat
import app.core.AppHelper
import app.maintenance.requestPermissions
import app.ui.BaseActivity

/**
 * Permission requests of the launcher, queued through the app's permission requester: check, when
 * given, may count the permissions as granted (without one the permissions' own grants count);
 * granted runs once they are; finished runs once the queue is done.
 */
object PermissionHelper {

    /** The permissions the launcher asks for at start: storage. */
    @JvmStatic
    fun defaultPermissions(): ArrayList<String> =
        arrayListOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

    /** Whether every default permission is granted. */
    @JvmStatic
    fun isGranted(): Boolean = defaultPermissions().all { checkSelfPermission(AppHelper.getInstance(), it) == 0 }

    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)

    @JvmStatic
    fun requestPermission(activity: BaseActivity, permission: String, check: (() -> Any?)?, granted: (() -> Any?)?, requestCode: Int) {
        requestPermissions(activity, arrayListOf(permission), check, granted, requestCode)
    }

    /** The home screen's form: tryCheck may count the permission as granted; finishedAction runs once the queue is done. */
    @JvmStatic
    fun requestPermission(activity: BaseActivity, permission: String, tryCheck: (() -> Any?)? = null, finishedAction: (() -> Any?)? = null) {
        requestPermissions(activity, arrayListOf(permission), tryCheck, null, 0, finishedAction)
    }

    /** The home screen's form: onGranted runs once every permission is granted. */
    @JvmStatic
    fun requestPermissions(activity: BaseActivity, permissions: ArrayList<String>, tryCheck: (() -> Any?)? = null, onGranted: (() -> Any?)? = null) {
        requestPermissions(activity, permissions, tryCheck, onGranted, 0)
    }

    @JvmStatic
    fun requestPermissions(activity: BaseActivity, permissions: ArrayList<String>, check: (() -> Any?)?, granted: (() -> Any?)?, requestCode: Int, finished: (() -> Any?)? = null) {
        activity.requestPermissions(
            permissions,
            { it() },
            {},
            { if (check != null) check() == true else permissions.all { checkSelfPermission(activity, it) == 0 } },
            { finished?.invoke() },
            { granted?.invoke() }
        )
    }

    @JvmStatic
    fun requestPermissions(activity: BaseActivity, permissions: List<String>) {
        requestPermissions(activity, ArrayList(permissions), null, null, 0)
    }
}
