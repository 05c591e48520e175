package app.settings

import app.maintenance.getSettingsPackage
import app.maintenance.jumpPending
import app.maintenance.jumpToSpecificPermission
import app.maintenance.pendingRequests
import app.maintenance.startAppPermissionSettings
import app.maintenance.startAppSettings
import app.ui.BaseActivity

/**
 * Handed to a permission request's settings callback: opens the system settings page where the
 * head request's permissions can be granted (the permission's own page, else the app's permission
 * page, else the app's details page).
 */
class SettingsJumpCallback(private val kind: Int) : () -> Unit {
    override fun invoke() {
        val request = pendingRequests.firstOrNull() ?: return
        val activity = request.context as BaseActivity
        jumpPending = true
        val settingsPackage = activity.getSettingsPackage()
        activity.jumpToSpecificPermission(request.getPermissions(), settingsPackage) ||
            startAppPermissionSettings(activity, settingsPackage) || activity.startAppSettings(settingsPackage)
    }
}
