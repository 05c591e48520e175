/*
 * Holds an optional type code and a nullable list of uninstall entries.
 */
package ansh0.ehgo4.ex1k8.data.model

data class UninstallInfo(
    val type: Int? = null,
    val uninstallList: List<UninstallApkInfo>?,
)
