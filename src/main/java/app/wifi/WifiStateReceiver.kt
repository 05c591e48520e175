/*
 * A broadcast receiver where only kind 0 acts, treating target as a WifiDelegate.
 * WIFI_STATE_CHANGED rebuilds the header and switch rows of the settings adapter and starts or
 * stops the ScanHandler loop. SCAN_RESULTS, CONFIGURED_NETWORKS_CHANGE and
 * LINK_CONFIGURATION_CHANGED only refresh access points. Supplicant, network-state and RSSI events
 * feed updateConnectionState, and the network-state event also sets the shared connected flag that
 * later supplicant events read.
 */
package app.wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.SupplicantState
import android.net.wifi.WifiInfo
import android.os.Build
import android.util.Log
import app.core.AppHelper
import androidx.core.content.ContextCompat
import ansh0.ehgo4.ex1k8.set.fragment.network.sys.WifiDelegate

/**
 * kind decides what target is; kind 0 handles Wi-Fi broadcasts for a WifiDelegate.
 */
class WifiStateReceiver(val kind : Int, val target : Any) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when(kind) {
            0 -> {
                if (intent != null) {
                    val delegate = target as WifiDelegate
                    val action = intent.action
                    Log.d("WifiDelegate", "handleEvent --> action=$action")
                    if ("android.net.wifi.WIFI_STATE_CHANGED" == action) {
                        // Falls back to the manager's current state when the extra is missing; the
                        // values follow WifiManager's constants, 0 disabling, 1 disabled, 2
                        // enabling, 3 enabled, 4 unknown.
                        val state = intent.getIntExtra("wifi_state", delegate.wifiManager.wifiState)
                        intent.getIntExtra("previous_wifi_state", 4)
                        Log.d("WifiDelegate", "updateWifiState(state=$state)")
                        val controller = delegate.settingsController
                        // Holds only the header and switch rows, so every setItems call below
                        // replaces the adapter contents with these two.
                        val list = ArrayList<Any?>()
                        list.add(controller.wifiHeaderItem)
                        val owner = controller.wifiController
                        // A starting value only; every state branch below sets the switch again.
                        controller.wifiSwitchItem.setChecked(if (owner != null) owner.wifiManager.isWifiEnabled else true)
                        list.add(controller.wifiSwitchItem)
                        val adapter = controller.adapter
                        when (state) {
                            // disabling
                            0 -> {
                                controller.wifiSwitchItem.setChecked(false)
                                if (adapter.itemCount != 0) {
                                    // While rows are shown, only position 1, the switch row, is
                                    // redrawn; an empty adapter gets the two-row list.
                                    adapter.notifyItemChanged(1)
                                } else {
                                    adapter.setItems(list, controller.diffCallback)
                                }
                            }
                            // enabling
                            2 -> {
                                controller.wifiSwitchItem.setChecked(true)
                                adapter.setItems(list, controller.diffCallback)
                            }
                            // enabled
                            3 -> {
                                controller.wifiSwitchItem.setChecked(true)
                                // With no access points known yet, the list is reset to the header
                                // and switch rows.
                                if (controller.accessPoints.isEmpty()) {
                                    if (ContextCompat.checkSelfPermission(AppHelper.getContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
                                        ContextCompat.checkSelfPermission(AppHelper.getContext(), "android.permission.ACCESS_COARSE_LOCATION")
                                    }
                                    adapter.setItems(list, controller.diffCallback)
                                } else if (adapter.itemCount != 0) {
                                    adapter.notifyItemChanged(1)
                                } else {
                                    adapter.setItems(list, controller.diffCallback)
                                }
                            }
                            else -> {
                                // Disabled, unknown and any other value uncheck the switch.
                                controller.wifiSwitchItem.setChecked(false)
                                adapter.setItems(list, controller.diffCallback)
                            }
                        }
                        val handler = delegate.scanHandler
                        // Only the enabled state starts scanning, and the hasMessages guard keeps
                        // a second 241 chain from starting; every other state drops cached
                        // connection info, resets failures and cancels pending scans.
                        if (state == 3) {
                            if (!handler.hasMessages(241)) {
                                handler.sendEmptyMessage(241)
                            }
                        } else {
                            delegate.lastWifiInfo = null
                            delegate.lastNetworkInfo = null
                            handler.failCount = 0
                            handler.removeMessages(241)
                        }
                    } else if ("android.net.wifi.SCAN_RESULTS" != action
                        && "android.net.wifi.CONFIGURED_NETWORKS_CHANGE" != action
                        && "android.net.wifi.LINK_CONFIGURATION_CHANGED" != action) {
                        // Set by the network-state branch below and read by the supplicant branch.
                        val connected = delegate.connected
                        if ("android.net.wifi.supplicant.STATE_CHANGE" == action) {
                            val newState = intent.getParcelableExtra<SupplicantState>("newState")
                            // Supplicant states count only while not connected; once connected, or
                            // with no newState, the connection state is refreshed with null.
                            if (newState != null && !connected.get()) {
                                var handshake = true
                                try {
                                    // The reflected method is cached on SupplicantStateCompat so
                                    // getMethod runs only until a lookup succeeds; it is invoked
                                    // with a null receiver, and any failure drops into the catch.
                                    if (SupplicantStateCompat.isHandshakeStateMethod == null) {
                                        SupplicantStateCompat.isHandshakeStateMethod =
                                            SupplicantState::class.java.getMethod("isHandshakeState")
                                    }
                                    handshake = SupplicantStateCompat.isHandshakeStateMethod!!.invoke(null, newState) as Boolean
                                } catch (e: Throwable) {
                                    // fall back to the known handshake states
                                    if (newState != SupplicantState.AUTHENTICATING
                                        && newState != SupplicantState.ASSOCIATING
                                        && newState != SupplicantState.ASSOCIATED
                                        && newState != SupplicantState.FOUR_WAY_HANDSHAKE
                                        && newState != SupplicantState.GROUP_HANDSHAKE) {
                                        // handshake starts true, so only states outside the five
                                        // listed, such as COMPLETED or DISCONNECTED, clear it.
                                        handshake = false
                                    }
                                }
                                if (handshake) {
                                    // Handshake states map to a detailed state through
                                    // getDetailedStateOf; other states pass null.
                                    delegate.updateConnectionState(WifiInfo.getDetailedStateOf(newState))
                                } else {
                                    delegate.updateConnectionState(null)
                                }
                            } else {
                                delegate.updateConnectionState(null)
                            }
                            try {
                                // Wrapped so that a failing extra lookup only logs a warning and
                                // never stops the receiver.
                                if (intent.hasExtra("supplicantError")) {
                                    Log.i("WifiDelegate", "\u4e0a\u62a5\u8fde\u63a5\u5931\u8d25")
                                }
                            } catch (e: Throwable) {
                                Log.w("Lib", "trySilent: $e", e)
                            }
                        } else if ("android.net.wifi.STATE_CHANGE" == action) {
                            // On API 28 and above the info comes from the active network rather
                            // than the intent; if none is available the broadcast is dropped and
                            // connected is left unchanged.
                            val networkInfo: NetworkInfo = if (Build.VERSION.SDK_INT >= 28) {
                                (delegate.connectivityManagerLazy.value as ConnectivityManager).activeNetworkInfo ?: return
                            } else {
                                intent.getParcelableExtra<NetworkInfo>("networkInfo") ?: return
                            }
                            // connected is set before the access-point refresh and the state
                            // update, so both already see the new value.
                            connected.set(networkInfo.isConnected)
                            delegate.updateAccessPoints()
                            delegate.updateConnectionState(networkInfo.detailedState)
                        } else if ("android.net.wifi.RSSI_CHANGED" == action) {
                            // An RSSI change only refreshes the connection state, with no new
                            // detailed state.
                            delegate.updateConnectionState(null)
                        }
                    } else {
                        // The three list-changing actions only refresh the access points.
                        delegate.updateAccessPoints()
                    }
                }
            }
        }
    }
}
