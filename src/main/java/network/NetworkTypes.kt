/*
 * Reports which transports a network's capabilities carry; each check is separate, so more than
 * one can be true.
 */
package network

import android.net.NetworkCapabilities

/** The transport of a network's capabilities (MathUtils's network status). */
object NetworkTypes {
    @JvmStatic
    fun isWifi(capabilities: NetworkCapabilities): Boolean = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    @JvmStatic
    fun isCellular(capabilities: NetworkCapabilities): Boolean = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    @JvmStatic
    fun isEthernet(capabilities: NetworkCapabilities): Boolean = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
}
