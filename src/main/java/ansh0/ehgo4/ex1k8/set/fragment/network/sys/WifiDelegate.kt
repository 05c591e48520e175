/*
 * Registers WifiStateReceiver for seven Wi-Fi broadcasts on construction, and on the owner's
 * destruction drops queued scans and unregisters it. updateAccessPoints rebuilds the rows from
 * saved configurations and scan results. updateConnectionState only refreshes the connection state
 * of the rows already built. Both pass a sorted copy to the fragment. scanNow and the lifecycle
 * observer share message 241 on scanHandler, and the companion holds the chosen access point
 * outside any instance.
 */
package ansh0.ehgo4.ex1k8.set.fragment.network.sys

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.wifi.AccessPointPreference
import app.wifi.ScanHandler
import app.wifi.WifiStateReceiver
import app.wifi.settings.WifiPasswordDialogFragment
import app.wifi.settings.WifiSettingsFragment
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The Wi-Fi side of the network page: follows the Wi-Fi broadcasts while [owner] lives, keeps the
 * access point rows of [settingsController] up to date and starts connections.
 */
class WifiDelegate(val context: Context, val settingsController: WifiSettingsFragment, owner: LifecycleOwner) {

    val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    /**
     * ConnectivityManager is fetched on first use; the value is untyped, so each use casts it.
     */
    val connectivityManagerLazy = lazy { context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) }
    val scanHandler = ScanHandler(this)
    val connected = AtomicBoolean(false)
    /**
     * Snapshot of the current connection, re-read by both update methods before the rows are
     * updated.
     */
    var lastWifiInfo: WifiInfo? = null
    var lastNetworkInfo: NetworkInfo? = null
    /**
     * Rows from the last rebuild; empty until updateAccessPoints runs, so an earlier connection
     * update shows an empty list.
     */
    var accessPoints: List<AccessPointPreference> = emptyList()
    private val receiver = WifiStateReceiver(0, this)

    init {
        val filter = IntentFilter()
        for (action in arrayOf(
            "android.net.wifi.WIFI_STATE_CHANGED", "android.net.wifi.SCAN_RESULTS",
            "android.net.wifi.CONFIGURED_NETWORKS_CHANGE", "android.net.wifi.LINK_CONFIGURATION_CHANGED",
            "android.net.wifi.supplicant.STATE_CHANGE", "android.net.wifi.STATE_CHANGE", "android.net.wifi.RSSI_CHANGED"
        )) filter.addAction(action)
        // System broadcasts still reach a receiver that is not exported
        if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        else context.registerReceiver(receiver, filter)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Queued scans are dropped so the handler no longer starts scans for a page that
                // is gone.
                scanHandler.removeMessages(241)
                // Pairs with the single registration in init; unregistering the same receiver a
                // second time would throw IllegalArgumentException.
                context.unregisterReceiver(receiver)
            }
        })
    }

    fun setWifiEnabled(enabled: Boolean) {
        wifiManager.isWifiEnabled = enabled
    }

    fun scanNow() {
        // Removing first leaves at most one 241 message queued; with Wi-Fi off, the call only
        // cancels.
        scanHandler.removeMessages(241)
        if (wifiManager.isWifiEnabled) scanHandler.sendEmptyMessage(241)
    }

    /** A connected network opens its details; any other asks for the password. */
    fun connect(accessPoint: AccessPointPreference) {
        // Set before either branch; the password dialog is created without arguments, so the
        // chosen row stays in the companion.
        selectedAp = accessPoint
        if (accessPoint.isConnected()) {
            settingsController.showDetailFragment(accessPoint, false)
        } else {
            WifiPasswordDialogFragment().show(settingsController.childFragmentManager, "DialogWifiPassword")
        }
    }

    fun updateConnectionState(state: NetworkInfo.DetailedState?) {
        // With Wi-Fi off, pending scans stop and the rows keep their last state.
        if (!wifiManager.isWifiEnabled) {
            scanHandler.removeMessages(241)
            return
        }
        lastWifiInfo = wifiManager.connectionInfo
        @Suppress("DEPRECATION")
        lastNetworkInfo = (connectivityManagerLazy.value as ConnectivityManager).getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        // A state passed by the caller wins; null falls back to the system's current detailed
        // state.
        val detailedState = state ?: lastNetworkInfo?.detailedState
        for (accessPoint in accessPoints) accessPoint.update2(lastWifiInfo, detailedState)
        // A sorted copy is shown; accessPoints keeps its own order.
        settingsController.showAccessPoints(accessPoints.sortedWith { a, b -> a.compareTo(b) })
    }

    /** Rows for the saved networks and the scan results, one per SSID and security, sorted. */
    fun updateAccessPoints() {
        val rows = ArrayList<AccessPointPreference>()
        lastWifiInfo = wifiManager.connectionInfo
        @Suppress("DEPRECATION")
        lastNetworkInfo = (connectivityManagerLazy.value as ConnectivityManager).getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        val detailedState = lastNetworkInfo?.detailedState
        // Saved networks become rows first, so scan results can merge into them; a null list adds
        // nothing.
        wifiManager.configuredNetworks?.forEach { config ->
            val accessPoint = AccessPointPreference(context, config)
            accessPoint.update2(lastWifiInfo, detailedState)
            rows.add(accessPoint)
        }
        wifiManager.scanResults?.forEach { result ->
            if (result.SSID.isNullOrEmpty() || result.capabilities.contains("[IBSS]")) return@forEach
            // none stops at the first row whose updateFromScan returns true, and only that row
            // absorbs the result. For example, a saved network and a scan of the same network give
            // one row, while an unmatched scan adds a new row.
            if (rows.none { it.updateFromScan(result) }) rows.add(AccessPointPreference(context, result))
        }
        accessPoints = rows
        settingsController.showAccessPoints(rows.sortedWith { a, b -> a.compareTo(b) })
    }

    companion object {
        /**
         * Lives in the companion, so it outlasts this delegate and is shared by every instance.
         */
        var selectedAp: AccessPointPreference? = null
        var currentPendingConnectSsid: String? = null
    }
}
