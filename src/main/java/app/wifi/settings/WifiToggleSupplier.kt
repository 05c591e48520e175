/*
 * Builds list items for WifiSettingsFragment or flips the Wi-Fi radio, chosen by kind: 0 returns
 * the ethernet header, 1 returns a Wi-Fi switch item whose action is another supplier of kind 2,
 * and any other value toggles. The toggle reads and writes owner state (wifiController,
 * lastScanTime, wifiSwitchItem), so owner must be fully set up before the switch is pressed.
 */
package app.wifi.settings

import android.util.Log
import android.widget.Toast
import app.common.HeaderItem
import app.common.SwitchItem
import app.core.AppHelper
import app.launch.intent.SettingsLauncher
import ansh0.ehgo4.ex1k8.R
import app.util.ToastUtils
import app.permission.PermissionHelper

class WifiToggleSupplier(val owner: WifiSettingsFragment, val kind: Int) : () -> Any {
    override operator fun invoke(): Any {
        when (kind) {
            0 -> {
                val title = WifiSettingsFragment.getStringById(R.string.ethernet)
                return HeaderItem(title)
            }
            1 -> {
                val title = WifiSettingsFragment.getStringById(R.string.wifi_manage)
                val switchItem = SwitchItem(title, null)
                switchItem.action = WifiToggleSupplier(owner, 2)
                return switchItem
            }
            else -> {
                val application = AppHelper.getInstance()
                try {
                    // Nothing happens with no controller or within one second of lastScanTime: a
                    // scan at 5 000 ms blocks toggles until 6 000 ms.
                    if (owner.wifiController != null &&
                        System.currentTimeMillis() - owner.lastScanTime >= 1000L) {

                        // 0 is PackageManager.PERMISSION_GRANTED.
                        if (PermissionHelper.checkSelfPermission(
                                AppHelper.getInstance(),
                                "android.permission.CHANGE_WIFI_STATE"
                            ) == 0) {

                            val state = owner.wifiController!!.wifiManager.wifiState
                            // Other states, such as enabling, disabling or unknown, are skipped,
                            // so a press during a change is ignored.
                            if (state == 3 || state == 1) {
                                // 3 = enabled, 1 = disabled
                                val newState = !owner.wifiController!!.wifiManager.isWifiEnabled
                                owner.wifiController!!.setWifiEnabled(newState)
                                // The switch shows the requested state, set right after the call,
                                // not a state read back from the manager.
                                owner.wifiSwitchItem.setChecked(newState)
                            }
                        } else {
                            ToastUtils.showToast(
                                application,
                                "请在权限管理中允许修改打开配置",
                                Toast.LENGTH_SHORT
                            )
                            Log.e("SetWifiFragment", "toggleWifi: no permission!!")
                        }
                    }
                } catch (e: SecurityException) {
                    ToastUtils.showToast(
                        application,
                        "无权限${if (owner.wifiController!!.wifiManager.isWifiEnabled) "关闭" else "开启"}WI-FI，请通过系统网络设置操作",
                        Toast.LENGTH_SHORT
                    )
                    SettingsLauncher.openNetworkSettings(application, true, true, null)
                    Log.e("SetWifiFragment", "toggleWifi: $e")
                } catch (t: Exception) {
                    ToastUtils.showToast(application, "操作失败", Toast.LENGTH_SHORT)
                    Log.e("SetWifiFragment", "toggleWifi: $t")
                }
                // Returns true on every toggle path, including when nothing changed or an
                // exception was caught.
                return true
            }
        }
    }
}
