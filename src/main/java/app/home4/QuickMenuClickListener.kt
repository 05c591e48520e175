/*
 * Routes quick-menu clicks by item kind. Items carrying package info are opened or queued for
 * download, other menu items open a screen chosen by their type, and a weather item opens type 12.
 * Clicks on any other item do nothing.
 */
package app.home4

import android.view.View
import androidx.leanback.widget.Presenter
import androidx.work.w_2
import app.jalvatra.JalvaTraManager
import app.core.AppHelper
import app.launch.intent.ActivityLauncher
import app.startup.AppInstallUtils
import app.util2.OnItemClickListener
import com.tv.base.data.ApkDownloadInfo
import ansh0.ehgo4.ex1k8.data.model.CurrentWeatherInfo
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu

class QuickMenuClickListener(private val menu: HomeQuickMenu) : OnItemClickListener {

    override fun onItemClick(container: View, holder: Presenter.ViewHolder?, item: Any?, position: Int) {
        if (item is QuickMenuItem) {
            val apkInfo = item.apkInfo
            if (apkInfo != null) {
                val context = menu.context
                // Launch the app if installed, otherwise queue its download
                if (AppInstallUtils.isInstalled(context, apkInfo.packageName ?: "")) {
                    w_2.d0(context, apkInfo.packageName ?: "", 6)
                } else if (apkInfo.fileUrl?.isNotEmpty() == true) {
                    JalvaTraManager.enqueueFirst(ApkDownloadInfo("", apkInfo))
                }
            } else {
                // Type 1 goes to settings instead while the app state is not ready.
                if (item.type == 1 && !AppHelper.appState.ready) {
                    ActivityLauncher.startSettingsActivity(menu.context, false)
                } else {
                    ActivityLauncher.openByTypeWithSource(item.type, 4, menu.context, "out")
                }
            }
        } else if (item is CurrentWeatherInfo) {
            ActivityLauncher.openByTypeWithSource(12, 12, menu.context, null)
        }
    }
}
