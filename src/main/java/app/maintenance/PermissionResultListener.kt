/*
 * Handles the result of the permission launch for the request at the head of pendingRequests, and
 * only while permissionRequesting is set. A fully granted result that also passes the request's
 * checkAction runs its granted action and finishes it. Otherwise, if one of the settings actions
 * resolves, the shared resultHolder goes to a settings callback and the request stays queued; if
 * none resolves, the denied action runs and the request is finished.
 */
package app.maintenance

import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.activity.result.ActivityResultCallback

class PermissionResultListener : ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(resultMap: Map<String, Boolean>) {
        if (permissionRequesting) {
            Log.i("PermissionRequestManager", "onRequestResult: resultMap: $resultMap")
            if (pendingRequests.isEmpty()) {
                finishCurrentRequest()
            } else {
                // An empty result map also passes this test, so the outcome then rests on
                // checkAction alone.
                if (resultMap.all { it.value }) {
                    val checkAction = pendingRequests.first().checkAction
                    if (checkAction != null && checkAction()) {
                        Log.i("PermissionRequestManager", "onRequestResult: all permission granted")
                        pendingRequests.first().grantedAction()
                        finishCurrentRequest()
                        return
                    }
                }
                if (pendingRequests.isNotEmpty()) {
                    val context = pendingRequests.first().context
                    val actions = listOf(
                            getSettingsAction(pendingRequests.first().getPermissions()),
                            "android.settings.APP_PERMISSIONS_SETTINGS",
                            "android.settings.APPLICATION_DETAILS_SETTINGS")
                    // Only whether some action resolves matters here; the matched action itself is
                    // not used.
                    if (actions.find {
                                context.packageManager.resolveActivity(Intent(it), PackageManager.MATCH_DEFAULT_ONLY) != null
                            } != null) {
                        Log.i("PermissionRequestManager", "onRequestResult: has action can be resolved, try open setting page")
                        // A global settingsCallback takes precedence over the request's own and is
                        // cleared after one use.
                        val callback = settingsCallback
                        if (callback != null) {
                            callback.invoke(resultHolder)
                            settingsCallback = null
                            return
                        }
                        pendingRequests.first().settingsCallback(resultHolder)
                        return
                    }
                }
                Log.i("PermissionRequestManager", "onRequestResult: no action can be resolved, permission denied at last")
                pendingRequests.first().deniedAction()
                finishCurrentRequest()
            }
        }
    }
}
