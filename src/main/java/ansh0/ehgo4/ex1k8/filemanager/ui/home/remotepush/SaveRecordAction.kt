/*
 * Saves one new record under its receive time and updates the existence flag of older records with
 * the same path. It then puts the new record first and trims the list to 30.
 */
package ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush

import androidx.core.content.edit

internal class SaveRecordAction(
    private val repository: RemotePushFileRepository,
    private val path: String,
    private val rcvTime: Long,
) {
    suspend operator fun invoke() {
        repository.getPreferences().edit(true) {
            this.putString(rcvTime.toString(), path)
        }
        // 同路径的旧记录只同步是否存在
        val newRecord = RemotePushFileRepository.buildRecord(path, rcvTime)
        repository.records.forEach {
            if (it.path == path) {
                it.exist = newRecord.exist
            }
        }
        // 更新列表
        repository.records.add(0, newRecord)
        // Each pass removes the current last record through the repository. The break only runs
        // when the list is empty.
        while (repository.records.size > 30) {
            repository.records.lastOrNull()?.let { lastRecord ->
                repository.removeRecord(lastRecord.path, lastRecord.rcvTime)
            } ?: break
        }
    }
}
