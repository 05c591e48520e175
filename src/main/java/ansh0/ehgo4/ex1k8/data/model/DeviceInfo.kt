/*
 * Holds a device record with nullable text fields and integer codes, compared and hashed over all
 * seven properties.
 */
package ansh0.ehgo4.ex1k8.data.model

data class DeviceInfo(
    val deviceId: String?,
    val state: Int,
    val version: Int,
    val hasLock: Int,
    val subTitle: String?,
    val title: String?,
    val qrCode: String?
) {

    /**
     * True only when hasLock is exactly 2; 0, 1, a negative value or any other number gives false.
     */
    fun deviceLocked(): Boolean {
        return hasLock == 2
    }

    override fun toString(): String {
        return "DeviceInfo(deviceId=$deviceId, state=$state, version=$version, hasLock=$hasLock, subTitle=$subTitle, title=$title, qrCode=$qrCode)"
    }

    override fun hashCode(): Int {
        // Null strings add 0 and Int fields are added as they are, so a record with every string
        // null and every int 0 hashes to 0.
        var result = deviceId?.hashCode() ?: 0
        result = 31 * result + state
        result = 31 * result + version
        result = 31 * result + hasLock
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (qrCode?.hashCode() ?: 0)
        return result
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is DeviceInfo) return false
        if (deviceId != o.deviceId) return false
        if (state != o.state) return false
        if (version != o.version) return false
        if (hasLock != o.hasLock) return false
        if (subTitle != o.subTitle) return false
        if (title != o.title) return false
        if (qrCode != o.qrCode) return false
        return true
    }
}
