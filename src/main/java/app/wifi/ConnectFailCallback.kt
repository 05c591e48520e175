/*
 * A (String) -> Unit failure callback that ignores its message, logs the config's network id,
 * clears WifiDelegate.currentPendingConnectSsid so isSaved stops matching that ssid, and calls
 * reconnect only when reconnectOnFail is set.
 */
package app.wifi

import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.util.Log
import ansh0.ehgo4.ex1k8.set.fragment.network.sys.WifiDelegate

class ConnectFailCallback(val reconnectOnFail: Boolean, val wifiManager: WifiManager, val config: WifiConfiguration) :
    (String) -> Unit {
    override fun invoke(message: String) {
        Log.d(
            "WifiDelegate",
            "connectImpl -->enableNetwork failed, networkId=" + config.networkId + " currentPendingConnectSsid=" + WifiDelegate.currentPendingConnectSsid
        )
        WifiDelegate.currentPendingConnectSsid = null
        if (reconnectOnFail)wifiManager.reconnect()
    }
}
