package app.launch.intent

import android.content.Context
import android.net.wifi.WifiManager
import app.core.AppHelper
import app.home4.QuickMenuHolder

/** The quick menus showing the Wi-Fi level, and the level last pushed to them. */
object WifiStateHolder {

    @JvmField
    val pool = HashSet<QuickMenuHolder>()

    @JvmField
    var lastWifi = -1

    /** The connected Wi-Fi's signal level (0-4), or -1 when no Wi-Fi is connected. */
    @JvmStatic
    fun currentLevel(): Int {
        val wifiManager = AppHelper.instance.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return -1
        val info = wifiManager.connectionInfo
        if (info == null || info.networkId == -1) return -1
        return WifiManager.calculateSignalLevel(info.rssi, 5)
    }
}
