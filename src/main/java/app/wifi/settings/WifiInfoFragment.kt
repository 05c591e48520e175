/*
 * Fills a four-row network screen either with the device IP alone or with the DHCP data of the
 * current Wi-Fi connection. init reads the shared WifiDelegate.selectedAp and
 * MainSettingActivity.isDetail, sets up the header and action button, gathers up to four strings
 * and hands them to setInfoTexts, which writes each row or a placeholder. onResume calls init
 * again through refreshInfo, so the rows are rebuilt each time the fragment returns to the front.
 */
package app.wifi.settings

import android.os.Bundle
import android.content.Context
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.cache.MathUtils
import app.common.BaseFragment as BaseVBFragment
import app.core.AppHelper
import app.databinding.NetworkInfoBinding
import app.wifi.AccessPointPreference
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.set.MainSettingActivity
import ansh0.ehgo4.ex1k8.set.fragment.network.sys.WifiDelegate
import dhcp.DhcpSnapshot
import app.util.ToastUtils

/**
 * Shows IP, mask, gateway and DNS for the selected access point. When
 * MainSettingActivity.isDetail is set, it shows the ethernet view with only the device IP
 * instead.
 */
class WifiInfoFragment() : BaseVBFragment<ViewDataBinding>() {
    /**
     * The title is kept in the arguments so the no-argument constructor used on recreation still
     * finds it; the title getter returns an empty string when the key is missing.
     */
    constructor(title: String) : this() { arguments = Bundle().apply { putString("title", title) } }
    val title: String get() = requireArguments().getString("title").orEmpty()

    /**
     * Copied from MainSettingActivity.isDetail in init; true selects the ethernet form, with the
     * ethernet title, a hidden action button and the device IP only.
     */
    var isConnected: Boolean = false

    var state: Int = 0

    var network: AccessPointPreference? = null

    /**
     * Rows map by index: 0 IP, 1 mask, 2 gateway, 3 DNS, and a row with no entry gets the net_info
     * placeholder. For example, a one-element array fills IP and puts the placeholder in the other
     * three rows. Entries past four are ignored, and an empty string that is present is shown
     * empty, not replaced.
     */
    fun setInfoTexts(texts: Array<String>) {
        if (texts.size != 0) {
            (binding as NetworkInfoBinding).ipView.text = texts[0]
        } else {
            val textView = (binding as NetworkInfoBinding).ipView
            val netInfo = AppHelper.getInstance().getString(R.string.net_info)
            textView.text = netInfo
        }
        if (texts.size >= 2) {
            (binding as NetworkInfoBinding).maskView.text = texts[1]
        } else {
            val textView = (binding as NetworkInfoBinding).maskView
            val netInfo = AppHelper.getInstance().getString(R.string.net_info)
            textView.text = netInfo
        }
        if (texts.size >= 3) {
            (binding as NetworkInfoBinding).gatewayView.text = texts[2]
        } else {
            val textView = (binding as NetworkInfoBinding).gatewayView
            val netInfo = AppHelper.getInstance().getString(R.string.net_info)
            textView.text = netInfo
        }
        if (texts.size >= 4) {
            (binding as NetworkInfoBinding).dnsView.text = texts[3]
        } else {
            val textView = (binding as NetworkInfoBinding).dnsView
            val netInfo = AppHelper.getInstance().getString(R.string.net_info)
            textView.text = netInfo
        }
    }

    override fun init() {
        network = WifiDelegate.selectedAp
        isConnected = MainSettingActivity.isDetail
        (binding as NetworkInfoBinding).setNetInfo(if (!isConnected) title else getString(R.string.ethernet))
        // The back button shows only when there is more than one back-stack entry; a missing
        // activity counts as none.
        val backStackCount = activity?.supportFragmentManager?.backStackEntryCount
        (binding as NetworkInfoBinding).setShowBackButton(backStackCount != null && backStackCount > 1)
        (binding as NetworkInfoBinding).actionButton.visibility = if (isConnected) 8 else 0
        val tvButton = (binding as NetworkInfoBinding).actionButton
        tvButton.setOnKeyListener(Navigator())
        tvButton.setOnClickListener(MultiClickListener(1, this))
        var displayIp = ""
        if (isConnected) {
            // A null device IP becomes an empty string, which setInfoTexts shows as it is.
            displayIp = MathUtils.getDeviceIp(AppHelper.getInstance()) ?: ""
            setInfoTexts(arrayOf(displayIp))
        } else {
            // With no selected access point, init returns before writing any row, so the previous
            // texts stay on screen.
            val ap = network ?: return
            // Starts as four empty strings, so a disconnected access point shows empty rows rather
            // than the placeholder.
            val strArr = arrayListOf("", "", "", "")
            if (ap.isConnected()) {
                val context: Context = AppHelper.getInstance()
                val wifiManager = context.applicationContext
                    .getSystemService(Context.WIFI_SERVICE) as WifiManager
                val connectivityManager = context.applicationContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                var snapshot: DhcpSnapshot? = null
                var ssid: String? = null
                val wifiInfo = wifiManager.connectionInfo
                if (wifiInfo != null) {
                    ssid = wifiInfo.ssid
                }
                // DHCP data is read only when the system reports an SSID and the Wi-Fi network
                // type (1, TYPE_WIFI) is CONNECTED; otherwise snapshot stays null and the mask, IP
                // and gateway rows stay empty.
                if (ssid != null && ssid.length != 0) {
                    val wifiNetworkInfo: NetworkInfo? = connectivityManager.getNetworkInfo(1)
                    val wifiState: NetworkInfo.State? = wifiNetworkInfo?.state
                    val connected = NetworkInfo.State.CONNECTED
                    if (wifiState == connected) {
                        val ethernetInfo: NetworkInfo? = connectivityManager.getNetworkInfo(
                            9
                        )
                        ethernetInfo?.state

                        val dhcpInfo: DhcpInfo = wifiManager.dhcpInfo
                        val ipAddress = dhcpInfo.ipAddress
                        val gateway = dhcpInfo.gateway
                        val dns1 = dhcpInfo.dns1
                        Log.d(
                            "WifiDelegate",
                            "getDhcpInfo --> DhcpInfo $dhcpInfo \nssid=$ssid\nip=$ipAddress\nmask=${dhcpInfo.netmask}\ngateway=$gateway\ndns=$dns1"
                        )
                        // The snapshot supplies the already formatted ip and mask, while gateway
                        // and DNS are formatted below from the raw ints of the wrapped DhcpInfo.
                        snapshot = DhcpSnapshot(dhcpInfo)
                    }
                }
                strArr[0] = snapshot?.ip ?: ""
                strArr[1] = snapshot?.mask ?: ""
                strArr[2] = if (snapshot != null) {
                    ToastUtils.intToIp(snapshot.dhcpInfo.gateway)
                } else {
                    ""
                }
                // Without a snapshot, DNS falls back to displayIp, which is only assigned in the
                // ethernet branch and so is empty here.
                strArr[3] = if (snapshot != null) {
                    ToastUtils.intToIp(snapshot.dhcpInfo.dns1)
                } else {
                    displayIp
                }
                setInfoTexts(strArr.toTypedArray())
            } else {
                setInfoTexts(strArr.toTypedArray())
            }
        }
    }

    /**
     * Reruns all of init, including the listener setup, so each resume replaces the action
     * button's key and click listeners.
     */
    fun refreshInfo() = init()

    /**
     * Focus is requested only while the action button is visible (0), so the ethernet form
     * requests none.
     */
    override fun requestInitialFocus() {
        if ((binding as NetworkInfoBinding).actionButton.visibility == 0) {
            (binding as NetworkInfoBinding).actionButton.requestFocus()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshInfo()
    }

    /**
     * init and the other methods cast the returned binding back to NetworkInfoBinding, so this
     * must stay that type.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        val binding: NetworkInfoBinding = NetworkInfoBinding.inflate(
            layoutInflater,
            container,
            false
        )
        return binding
    }
}
