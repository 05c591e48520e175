package dhcp

import android.net.DhcpInfo
import app.util.ToastUtils

/** The address and mask of a DhcpInfo as dotted text, kept with the DhcpInfo itself. */
class DhcpSnapshot(val dhcpInfo: DhcpInfo) {
    val ip: String = ToastUtils.intToIp(dhcpInfo.ipAddress)
    val mask: String = ToastUtils.intToIp(dhcpInfo.netmask)
}
