/*
 * Pairs install and uninstall info with a lock; only lockStatus 1 enables it.
 */
package ansh0.ehgo4.ex1k8.data.model

data class AppCommandInfo(
    val installInfo: InstallInfo,
    val uninstallInfo: UninstallInfo,
    val lock: String,
    val lockStatus: Int,
) {

    val isLockEnable: Boolean
        get() = lockStatus == 1
}
