/*
 * Bundles fileMd5, fileSize, fileUrl and fileName with a keyId, packageName and icon, all
 * non-null, and compares instances field by field.
 */
package ansh0.ehgo4.ex1k8.data.model

data class KeyInfo(
    val fileMd5: String,
    val fileSize: Long,
    val fileUrl: String,
    val keyId: Int,
    val packageName: String,
    val icon: String,
    val fileName: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyInfo) return false

        // Fields are checked in declaration order and the first mismatch returns false, so two
        // keys differing only in fileName pass six checks first.
        if (fileMd5 != other.fileMd5) return false
        if (fileSize != other.fileSize) return false
        if (fileUrl != other.fileUrl) return false
        if (keyId != other.keyId) return false
        if (packageName != other.packageName) return false
        if (icon != other.icon) return false
        if (fileName != other.fileName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fileMd5.hashCode()
        // fileSize is a Long, so its hashCode() folds the high and low 32 bits together; keyId is
        // an Int and is added as it is.
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + fileUrl.hashCode()
        result = 31 * result + keyId
        result = 31 * result + packageName.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + fileName.hashCode()
        return result
    }

    override fun toString(): String {
        return "KeyInfo(fileMd5=$fileMd5, fileSize=$fileSize, fileUrl=$fileUrl, keyId=$keyId, packageName=$packageName, icon=$icon, fileName=$fileName)"
    }
}
