/*
 * Rebuilds the repository's in-memory records from preferences, where each key is a receive time
 * and each value is a file path. The records are ordered newest first and capped at 30. Stored
 * entries beyond that cap are removed.
 */
package ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush

import androidx.core.content.edit
import java.io.File
import kotlin.math.min

internal class LoadRecordsAction(
    private val repository: RemotePushFileRepository,
) {
    suspend operator fun invoke(): List<RemotePushFileRecord> {
        val tempList = mutableListOf<Pair<Long, String>>()
        // 读取缓存的文件记录，多余的删除
        repository.getPreferences().all.let { readStrMap ->
            repository.getPreferences().edit {
                readStrMap.entries.forEach {
                    val recordTime = it.key.toLongOrNull()

                    val recordPath = "${it.value}"
                    // A key that does not parse as a Long is removed from storage and skipped.
                    if (recordTime == null) {
                        remove(it.key)
                        return@forEach
                    }
                    tempList.add(recordTime to recordPath)
                }
            }
        }
        if (tempList.size > 1) {
            tempList.sortWith(compareByDescending { it.first })
        }
        val saveList = mutableListOf<Pair<Long, String>>()
        // With 35 entries, indices 0–29 are kept and 30–34 are removed. A removed entry's file is
        // deleted only if no kept entry has the same path.
        if (tempList.size > 30) {
            saveList.addAll(tempList.subList(0, min(tempList.size, 30)))
            val removeList = tempList.subList(30, tempList.size)
            // Passing true commits the removals synchronously.
            repository.getPreferences().edit(true) {
                removeList.forEach {
                    remove(it.first.toString())
                    val isUsed = saveList.find { old -> old.second == it.second }
                    if (isUsed == null) {
                        File(it.second).let { file -> if (file.exists()) file.delete() }
                    }
                }
            }
        } else {
            saveList.addAll(tempList)
        }
        repository.records.run {
            clear()
            saveList.forEach { add(RemotePushFileRepository.buildRecord(it.second, it.first)) }
            return toList()
        }
    }
}
