/*
 * Routes a value given per call to one of five reactions chosen by type, using a target fixed at
 * construction. Type 0 opens the update dialog, 1 forwards a Wi-Fi level to the quick menu, and 2
 * tints the app manager's secondary background. Type 3 binds the full app list, and any other type
 * passes a Boolean to the quick menu's state change. All casts are unchecked, so a type paired
 * with the wrong target or value throws ClassCastException. Only the last branch returns something
 * other than Unit.
 */
package app.home

import android.graphics.Color
import android.util.Log
import android.view.View
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import ansh0.ehgo4.ex1k8.ui.home.HomeInfo
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment
import ansh0.ehgo4.ex1k8.update.model.LauncherUpdateInfo
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu as HomeIndexHandler
import app.logs.LogUploader
import app.ui.callbacks.setVisible
import app.update.dialog.UpdateDialogFragment

class HomeDataHandler(
    private val type: Int,
    val target: Any
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val jadxUnit = Unit
        when (type) {
            0 -> {
                // A null value, no update, or an update of type 3 or 4 leaves the screen
                // unchanged.
                val info = value as LauncherUpdateInfo?
                if (info != null && info.haveUpdate() && info.type != 3 && info.type != 4) {
                    val activity = target as HomeActivity
                    val fm = activity.supportFragmentManager
                    val dialog = (fm.findFragmentByTag("UpdateDialog") as? UpdateDialogFragment)
                        ?: run {
                            LogUploader.logInfo("AndroidAutoSize", "NO CACHE")
                            // Only a newly built dialog is stored in dataHolder, which
                            // HomeActionSupplier type 0 dismisses before recreating the activity;
                            // a reused dialog is not stored again.
                            UpdateDialogFragment(info, activity.updateChecker.value).also { activity.dataHolder = it }
                        }
                    if (!dialog.isAdded) {
                        dialog.show(fm, "UpdateDialog")
                    }
                }
                return jadxUnit
            }
            1 -> {
                val level = value as Int
                val handler = target as HomeIndexHandler
                handler.handleIndex(level)
                return jadxUnit
            }
            2 -> {
                val adapter = value as AppManagerFragment
                val data = target as HomeInfo
                if (data.subBgColor != null) {
                    val subView = adapter.binding.vBgSub
                    // parseColor accepts forms such as "#RRGGBB" and throws
                    // IllegalArgumentException on a string it cannot parse.
                    subView.setBackgroundColor(Color.parseColor(data.subBgColor))
                    val subViewRoot = adapter.binding.vBgSub
                    // Without a color the sub background keeps whatever visibility it already had.
                    subViewRoot.setVisible(true)
                }
                return jadxUnit
            }
            3 -> {
                val data = value as List<*>
                Log.i("AppManager", "all app data changed")
                val adapter = target as AppManagerFragment
                val headerView = adapter.binding.headerView
                // The header is shown before the list is bound and is never hidden again here.
                headerView.visibility = View.VISIBLE
                adapter.bindAppList(data)
                return jadxUnit
            }
            else -> {
                val data = value as Boolean
                return HomeQuickMenu.onStateChanged(target as HomeQuickMenu, data)
            }
        }
    }
}

/** The Wi-Fi level goes to the quick menu's Wi-Fi icon. */
private fun HomeIndexHandler.handleIndex(level: Int) = updateWifi(level)
