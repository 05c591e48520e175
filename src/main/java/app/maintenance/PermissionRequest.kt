package app.maintenance

import app.settings.SettingsJumpCallback
import app.ui.BaseActivity

/** One queued permission request: the permissions still missing and what runs on each outcome. */
class PermissionRequest(
    val context: BaseActivity,
    private val permissions: ArrayList<String>,
    val grantedAction: () -> Unit,
    val checkAction: (() -> Boolean)?,
    val settingsCallback: (SettingsJumpCallback) -> Unit,
    val deniedAction: () -> Unit,
) {
    fun getPermissions(): List<String> = permissions
}
