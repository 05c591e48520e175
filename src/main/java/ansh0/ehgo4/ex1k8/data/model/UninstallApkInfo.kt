/*
 * Nullable package name for one uninstall entry, with an explicit toString.
 */
package ansh0.ehgo4.ex1k8.data.model

data class UninstallApkInfo(
    val packageName: String? = null,
) {
    override fun toString(): String {
        return "UninstallApkInfo(packageName=$packageName)"
    }
}
