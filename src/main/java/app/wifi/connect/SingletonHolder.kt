/*
 * connect enables an existing configuration or builds an open one and adds it. addNetwork
 * registers a configuration with WifiManager and then enables it. enable records the SSID in
 * WifiDelegate as the pending connection before asking WifiManager to switch. A failed add throws
 * AddNetworkFailException, a failed enable goes to ConnectFailCallback, and forget reports its
 * outcome on the main thread.
 */
package app.wifi.connect

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import ansh0.ehgo4.ex1k8.set.fragment.network.sys.AddNetworkFailException
import ansh0.ehgo4.ex1k8.set.fragment.network.sys.WifiDelegate
import app.wifi.AccessPointPreference
import app.wifi.ConnectFailCallback
import com.bumptech.glide.g_2

/** Connects to, adds and forgets Wi-Fi networks through WifiManager. */
object SingletonHolder {

    /**
     * It goes through the application context, so callers may pass any Context, such as an
     * activity.
     */
    private fun wifiManager(context: Context) =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /** A saved network is enabled by its id; without [config] an open network is added first. */
    @JvmStatic
    fun connect(context: Context, accessPoint: AccessPointPreference, config: WifiConfiguration?) {
        if (config == null) {
            // The empty password suits security 0, where no key is set.
            addNetwork(context, accessPoint, buildConfiguration(accessPoint, ""))
            return
        }
        enable(wifiManager(context), accessPoint, config)
    }

    @JvmStatic
    fun buildConfiguration(accessPoint: AccessPointPreference, password: String): WifiConfiguration {
        val config = WifiConfiguration()
        // SSID and keys are wrapped in double quotes, the WifiConfiguration form for plain
        // strings, so MyNet is stored as "MyNet".
        config.SSID = "\"" + accessPoint.ssid + "\""
        // 0 is open, 1 is WEP with both open and shared auth, 2 is WPA-PSK. Every other value
        // becomes EAP/802.1X, with no credentials set here.
        when (accessPoint.security) {
            0 -> config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            1 -> {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
                config.wepKeys[0] = "\"" + password + "\""
            }
            2 -> {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                config.preSharedKey = "\"" + password + "\""
            }
            else -> {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP)
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X)
            }
        }
        return config
    }

    @JvmStatic
    fun addNetwork(context: Context, accessPoint: AccessPointPreference, config: WifiConfiguration) {
        val wifiManager = wifiManager(context)
        val networkId = wifiManager.addNetwork(config)
        // -1 is WifiManager's failure id for addNetwork.
        if (networkId == -1) throw AddNetworkFailException("addNetwork failed for ${accessPoint.ssid}")
        // The new id is written back so enable targets the entry just added.
        config.networkId = networkId
        enable(wifiManager, accessPoint, config)
    }

    private fun enable(wifiManager: WifiManager, accessPoint: AccessPointPreference, config: WifiConfiguration) {
        // This is set before the enable call, so the SSID is recorded even when enabling fails.
        WifiDelegate.currentPendingConnectSsid = accessPoint.ssid
        // The true argument asks WifiManager to disable other networks while this one connects.
        if (!wifiManager.enableNetwork(config.networkId, true)) {
            ConnectFailCallback(true, wifiManager, config).invoke("enableNetwork")
        }
    }

    /** Removes every saved configuration of [ssid]; [onSuccess] or [onFail] is called with it on the main thread. */
    @JvmStatic
    fun forget(context: Context, ssid: String, onSuccess: (String) -> Unit, onFail: (String) -> Any?) {
        // The result is computed on the calling thread; only the callbacks are posted.
        val removed = g_2.y0(wifiManager(context), ssid)
        Handler(Looper.getMainLooper()).post { if (removed) onSuccess(ssid) else onFail(ssid) }
    }
}
