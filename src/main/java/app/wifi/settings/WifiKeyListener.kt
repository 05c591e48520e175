/*
 * Handles keys for several screens, with kind choosing both the branch and the type that fragment
 * is cast to: 0 the Wi-Fi list, 1 the screensaver grid, 2 and 3 promotion rows, 4 the file list,
 * and any other value the app select dialog. Key codes and actions are Android KeyEvent constants
 * (22 DPAD_RIGHT, 23 DPAD_CENTER, 66 ENTER, 82 MENU, 4 BACK; action 0 down, 1 up). Returning true
 * marks the key consumed, and several branches act on the key yet still return false.
 */
package app.wifi.settings

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.leanback.widget.Presenter
import app.common.HeaderItem
import app.config.AnchorRect
import config.KeyEventItem as AppOperation
import app.config.AppSelectDialog
import app.config.OperationDialogFragment
import app.databinding.FileTabBinding2
import app.filelist.FileListFragment
import app.home3.HomeFragment
import app.screensaver.ScreensaverManager
import app.ui.home.AppRowHolder as HomeGridAdapter
import app.ui.home.HomeGridFragment
import app.util.DeviceUtils
import app.wifi.AccessPointPreference
import app.wifi.AccessPointSupport
import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo
import keys.OnKeyHandler
import app.home.promote.HomeFragment as PromoteFragment
import app.screensaver.files.SaverFile as SaverItem
import widget.EditTextHelper

class WifiKeyListener(
    val fragment: Fragment,
    val kind: Int
) : OnKeyHandler {
    override fun handleKey(
        container: View,
        holder: Presenter.ViewHolder?,
        item: Any?,
        keyEvent: KeyEvent,
        keyCode: Int,
        position: Int
    ): Boolean {
        when (kind) {
            0 -> {
                val settingsFragment = fragment as WifiSettingsFragment
                // Right on key down opens a Wi-Fi entry at most once per second, measured from
                // lastRefreshTime: with the last press at 10 000 ms and now 10 800 ms, the press
                // is ignored. This branch returns true even when ignored, so right never moves
                // focus out of the list.
                if (keyCode == 22 && keyEvent.action == 0) {
                    if (System.currentTimeMillis() - settingsFragment.lastRefreshTime >= 1000L) {
                        if (item is AccessPointPreference) {
                            val accessPoint = item as AccessPointPreference
                            val config = accessPoint.wifiConfig
                            // Only a connected access point, or a saved one whose configuration
                            // passes configChecker, reacts; the timestamp is set before the click
                            // so a repeat within one second is dropped.
                            if (accessPoint.isConnected()) {
                                settingsFragment.lastRefreshTime = System.currentTimeMillis()
                                holder?.view?.performClick()
                                settingsFragment.onItemClick(item)
                            } else if (config != null) {
                                val configStore = AccessPointSupport.helpers
                                val savedConfig = accessPoint.wifiConfig
                                if (configStore.configChecker.check(savedConfig)) {
                                    settingsFragment.lastRefreshTime = System.currentTimeMillis()
                                    holder?.view?.performClick()
                                    settingsFragment.onItemClick(item)
                                }
                            }
                        } else if (item is HeaderItem) {
                        }
                    }
                    return true
                } else {
                    // Enter or center acts on key up, not key down, and opens the item with no
                    // time limit, then stamps the time so a following right press waits a second.
                    if ((keyCode == 66 || keyCode == 23) && keyEvent.action == 1) {
                        settingsFragment.onItemClick(item)
                        settingsFragment.lastRefreshTime = System.currentTimeMillis()
                        holder?.view?.performClick()
                        return true
                    }
                }
                return false
            }
            1 -> {
                // Menu down on a saver file removes it from the grid, deletes its file tree from
                // disk, then rescans, so the screensaver list matches what is left.
                if (item is SaverItem && keyEvent.keyCode == 82 && keyEvent.action == 0) {
                    val adapter = (fragment as HomeGridFragment).adapterLazy.value as HomeGridAdapter
                    adapter.remove(item)
                    DeviceUtils.deleteRecursively(item.file)
                    ScreensaverManager.scanSaverFiles()
                    return true
                }
                return false
            }
            2 -> {
                // Entries with jumpType 3 get no menu action; for the others the dialog opens but
                // the key still returns false.
                if (item is PromoteInfo && item.jumpType != 3 && keyCode == 82 && keyEvent.action == 0) {
                    (fragment as HomeFragment).showOperationDialog(item, container, position)
                }
                return false
            }
            3 -> {
                if (item is PromoteInfo && item.jumpType != 3 && keyCode == 82 && keyEvent.action == 0) {
                    (fragment as PromoteFragment).runPromoteAction(container, item, holder!!, position)
                }
                return false
            }
            4 -> {
                // Back with a preview open (anchorView set) resets the grid selection to position
                // 0, clears the preview and consumes the key; with no preview, back passes
                // through.
                if (keyEvent.action == 0 && keyCode == 4) {
                    val fileListFragment = fragment as FileListFragment
                    if (fileListFragment.anchorView != null) {
                        (fileListFragment.binding as FileTabBinding2).gridView.setSelectedPosition(0)
                        fileListFragment.clearPreview()
                        return true
                    }
                }
                return false
            }
            else -> {
                // Menu down on an entry with content opens one OperationDialogFragment anchored to
                // the item; a dialog found by tag is reused and reconfigured, and show is skipped
                // if it is already added, so repeated presses do not stack dialogs.
                if (item is AppOperation && item.content != null &&
                    keyEvent.keyCode == 82 && keyEvent.action == 0) {
                    val appDialog = fragment as AppSelectDialog
                    val found = appDialog.childFragmentManager.findFragmentByTag("OperationDialogFragment")
                    val existing = found ?: OperationDialogFragment()
                    // getLocationOnScreen writes x into index 0 and y into index 1, which together
                    // with the view size form the anchor rectangle.
                    val location = IntArray(2)
                    container.getLocationOnScreen(location)
                    val anchor = AnchorRect(
                        location[0], location[1],
                        container.width, container.height, false
                    )
                    val clickHelper = EditTextHelper(item, appDialog)
                    val operationDialog = existing as OperationDialogFragment
                    operationDialog.configure(
                        true, false, true,
                        anchor, "数字键" + item.keyLabel, item.content, "", clickHelper, null
                    )
                    val fm = appDialog.childFragmentManager
                    if (!operationDialog.isAdded) {
                        operationDialog.show(fm, "OperationDialogFragment")
                    }
                }
                return false
            }
        }
    }
}
