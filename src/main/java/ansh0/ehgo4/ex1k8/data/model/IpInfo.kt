/*
 * Wraps one non-null IP string; equality and hash come straight from that string, so two instances
 * with the same text match.
 */
package ansh0.ehgo4.ex1k8.data.model

data class IpInfo(val ip: String) {
    override fun toString(): String {
        return "IpInfo(ip=$ip)"
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is IpInfo) return false
        if (ip != o.ip) return false
        return true
    }

    override fun hashCode(): Int {
        return ip.hashCode()
    }
}
