/*
 * Wraps an optional install type and list; type defaults to null, so callers may pass only
 * installList.
 */
package ansh0.ehgo4.ex1k8.data.model

data class InstallInfo(
    val type: Int? = null,
    val installList: List<ApkInfo>?
) {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is InstallInfo) return false
        if (type != o.type) return false
        if (installList != o.installList) return false
        return true
    }

    override fun hashCode(): Int {
        // With both fields null the hash is 0; a null type with an empty list gives 1.
        var result = type?.hashCode() ?: 0
        result = 31 * result + (installList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InstallInfo(type=$type, installList=$installList)"
    }
}
