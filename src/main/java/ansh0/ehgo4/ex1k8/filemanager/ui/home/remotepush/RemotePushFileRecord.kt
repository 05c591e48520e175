/*
 * One received file; only records whose exist is true count toward used quota.
 */
package ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush

data class RemotePushFileRecord(
    val name: String,
    val rcvTime: Long,
    val size: Long,
    val path: String,
    var exist: Boolean,
    val type: String = "none"
)
