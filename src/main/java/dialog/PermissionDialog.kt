package dialog

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import ansh0.ehgo4.ex1k8.R

/**
 * The permission prompt shown before a system permission page: it names the request and runs
 * onConfirm with the permissions when the user accepts.
 */
object PermissionDialog {
    fun permissions(): List<String> = listOf(Manifest.permission.SYSTEM_ALERT_WINDOW)

    fun show(activity: Activity, permissions: List<String>, onConfirm: (List<String>) -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.request_permission_tip_title)
            .setMessage(R.string.request_permission_tip)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm(permissions) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
