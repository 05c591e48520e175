package app.action

import ansh0.ehgo4.ex1k8.data.model.AppBean
import app.appmanager.helpers.AppActionCallback
import app.core.AppHelper
import app.startup.AppInstallUtils

/**
 * The operation dialog's listener inside a group folder (kind 4, owner the AppGroupDialogFragment):
 * the uninstall starts as on the page; removal from the group has its own button, and move,
 * group and delete-group have no meaning inside a folder.
 */
class AppActionListener(val kind: Int, val owner: Any) : AppActionCallback {
    override fun onCancel() {}
    override fun onConfirm() {}
    override fun onDisable(appInfo: AppBean) {}
    override fun onForceStop(appInfo: AppBean) {}
    override fun onMoveToSdCard(appInfo: AppBean) {}
    override fun onShowInfo(appInfo: AppBean) {
        AppInstallUtils.showInfo(AppHelper.getInstance(), appInfo.pkgName, false)
    }
}
