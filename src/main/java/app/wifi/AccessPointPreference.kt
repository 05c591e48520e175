/*
 * A preference row for one Wi-Fi network, built either from a saved WifiConfiguration or from a
 * ScanResult; both constructors fill the shared ssid, security, networkId, rssi and level fields
 * and then refresh the title and summary. After that, update2 attaches or clears the live WifiInfo
 * and detailed state, and updateFromScan folds in stronger readings for the same ssid and
 * security. compareTo, which equals also relies on, ranks rows by active connection, then signal
 * presence, then saved network id, then signal strength, then ssid.
 */
package app.wifi

import android.content.Context
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.preference.Preference
import android.util.Log
import com.bumptech.glide.g_2
import ansh0.ehgo4.ex1k8.set.fragment.network.sys.WifiDelegate

class AccessPointPreference : Preference {
    var wifiConfig : WifiConfiguration? = null
    var scanResult: ScanResult? = null
    //共通属性
    var ssid : String = ""
    /**
     * Int.MAX_VALUE marks a row with no signal reading; updateRssi then pins level to 0, and
     * compareTo sorts such rows after rows with a reading.
     */
    var rssi : Int = Int.MAX_VALUE
    var level : Int = 0
    // 0 open, 1 WEP, 2 PSK, 3 EAP / 802.1X
    val security : Int
    /**
     * Scan-built rows keep INVALID_NETWORK_ID, so update2 always treats them as unconnected and
     * never attaches a WifiInfo.
     */
    var networkId : Int = WifiConfiguration.INVALID_NETWORK_ID
    var detailedState : NetworkInfo.DetailedState? = null
    var wifiInfo : WifiInfo? = null
    constructor(context: Context, config: WifiConfiguration) : super(context) {
        // The checks run in order, so PSK wins over EAP or 802.1X, which win over a WEP key in
        // slot 0; a config allowing both WPA_PSK and WPA_EAP gets 2.
        val securityType = if (config.allowedKeyManagement[WifiConfiguration.KeyMgmt.WPA_PSK]) 2
        else if (config.allowedKeyManagement[WifiConfiguration.KeyMgmt.WPA_EAP]
            || config.allowedKeyManagement[WifiConfiguration.KeyMgmt.IEEE8021X]) 3
        else if (config.wepKeys.getOrNull(0)!=null) 1
        else 0
        this.ssid = config.SSID?.let { g_2.x0(it) } ?: ""
        security = securityType
        networkId = config.networkId
        // A saved configuration carries no reading, so the row starts with level 0.
        updateRssi(Int.MAX_VALUE)
        this.wifiConfig = config
        // Called last so the summary builder is handed this row only after every field above is
        // set.
        refreshSummary()
    }
    constructor(context: Context, result: ScanResult): super(context){
        this.ssid = result.SSID
        security = g_2.X(result)
        if (security !=3){
            result.capabilities.contains("WPS", false)
        }
        if (security ==2) g_2.W(result)
        networkId = WifiConfiguration.INVALID_NETWORK_ID
        updateRssi(result.level)
        scanResult = result
        refreshSummary()
    }
    fun isSaved() : Boolean{
        return (detailedState==null && ssid == WifiDelegate.currentPendingConnectSsid && wifiConfig!=null
                && AccessPointSupport.helpers.configChecker.check(wifiConfig!!))
    }
    fun isConnected() : Boolean{
        return detailedState == NetworkInfo.DetailedState.CONNECTED
    }
    // The list row's names: the saved configuration, and a saved one the checker refuses
    val config: WifiConfiguration? get() = wifiConfig
    /**
     * True only for a saved configuration the checker refuses; scan-only rows are never disabled.
     */
    fun isDisabled(): Boolean = wifiConfig != null && !AccessPointSupport.helpers.configChecker.check(wifiConfig)
    fun refreshSummary(){
        title = ssid
        summary = AccessPointSupport.helpers.summaryBuilder.build(context,this)
    }

    fun updateRssi(value : Int){
        this.rssi = value
        // Otherwise calculateSignalLevel buckets the rssi into 4 levels, 0 to 3.
        if (rssi == Int.MAX_VALUE) level = 0
        else level = WifiManager.calculateSignalLevel(rssi, 4)
    }
    fun update2(info: WifiInfo?,state: NetworkInfo.DetailedState?){
        val id = networkId
        Log.d("AccessPoint","update(WifiInfo:$info,state=$state) networkId=$id info.networkId=${info?.networkId}")
        // The row drops live info when there is no info, the row has no network id, or the ids
        // differ; it notifies the hierarchy only if a WifiInfo was actually held, so repeated
        // clears stay quiet.
        if (info ==null || networkId == WifiConfiguration.INVALID_NETWORK_ID || (id != info.networkId)){
            var changed = false
            if (wifiInfo != null) {
                changed = true
                wifiInfo = null
                detailedState = null
                refreshSummary()
            }
            if (changed) {
                notifyHierarchyChanged()
            }
        }else{
            // Captured before the assignment, so only the first attach notifies the hierarchy;
            // later calls just refresh rssi, state and summary.
            val changed = (wifiInfo == null)
            updateRssi(info.rssi)
            this.wifiInfo = info
            this.detailedState = state
            refreshSummary()
            if (changed) {
                notifyHierarchyChanged()
            }
        }
    }
    fun updateFromScan(result : ScanResult) : Boolean{
        if (ssid == result.SSID && security == g_2.X(result)){
            // Only a stronger reading replaces rssi, and notifyChanged fires only when the
            // bucketed level moves, so a stronger reading within the same bucket stays silent.
            if (WifiManager.compareSignalLevel(result.level, rssi) > 0) {
                val oldLevel = level
                updateRssi(result.level)
                if (level != oldLevel) {
                    notifyChanged()
                }
            }
            if (security==2) g_2.W(result)
            // The first matching scan result is kept; later matches never replace it.
            if (scanResult == null){
                scanResult = result
            }
            refreshSummary()
            // True tells the caller this row absorbed the result.
            return true
        }
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match, so a subclass instance never equals this row.
        if (other?.javaClass != AccessPointPreference::class.java) return false
        other as AccessPointPreference
        // Two rows are equal when none of connection, signal presence, saved id, signal level or
        // case-insensitive ssid separates them.
        return (compareTo(other) == 0)
    }

    override fun hashCode(): Int {
        var result = ssid.hashCode()
        result = 31 * result + (wifiInfo?.hashCode() ?: 0)
        result = 31 * result + rssi
        result = 31 * result + networkId
        return result
    }

    override fun toString(): String {
        // Each constructor sets one of the two, so the scan result is shown when present and the
        // saved configuration otherwise.
        return (scanResult ?: wifiConfig).toString()
    }

    override fun compareTo(preference: Preference): Int {
        // Any other Preference kind sorts ahead of this row.
        if (preference !is AccessPointPreference) return 1
        if (wifiInfo != null && preference.wifiInfo == null) return -1
        else if (wifiInfo == null && preference.wifiInfo != null) return 1
        if (rssi != Int.MAX_VALUE && preference.rssi == Int.MAX_VALUE) return -1
        else if (rssi == Int.MAX_VALUE && preference.rssi != Int.MAX_VALUE) return 1
        if (networkId != WifiConfiguration.INVALID_NETWORK_ID && preference.networkId == WifiConfiguration.INVALID_NETWORK_ID) return -1
        else if (networkId == WifiConfiguration.INVALID_NETWORK_ID && preference.networkId != WifiConfiguration.INVALID_NETWORK_ID) return 1
        // The arguments are swapped so the stronger signal sorts first: if the other row is
        // weaker, the result is negative and this row comes first.
        val signalCompare = WifiManager.compareSignalLevel(preference.rssi,rssi)
        if (signalCompare != 0) return signalCompare
        return ssid.compareTo(preference.ssid,true)
    }
}
