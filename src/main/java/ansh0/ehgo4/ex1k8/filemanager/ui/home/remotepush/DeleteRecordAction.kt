/*
 * Wraps the repository's removal of one record, identified by path and receive time, as a callable
 * action.
 */
package ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush

internal class DeleteRecordAction(
    private val repository: RemotePushFileRepository,
    private val path: String,
    private val rcvTime: Long,
) {
    suspend operator fun invoke() {
        repository.removeRecord(path, rcvTime)
    }
}
