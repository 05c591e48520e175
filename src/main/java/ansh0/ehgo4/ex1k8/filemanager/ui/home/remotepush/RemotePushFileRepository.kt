package ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush

import android.content.SharedPreferences
import app.fileinfo.scan.CategoryResolver
import app.startup.ProviderFunction0
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Every access to records must hold mutex; Mutex is not reentrant, so removeRecord does not lock
 * it itself.
 */
class RemotePushFileRepository {

    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    // Stored records, keyed by their receive time
    private val preferences: Lazy<SharedPreferences> = lazy { ProviderFunction0(23)() as SharedPreferences }
    val records = ArrayList<RemotePushFileRecord>()
    val mutex = Mutex()

    companion object {
        // A missing file still yields a record, with exists false and the length File reports for
        // it.
        @JvmStatic
        fun buildRecord(path: String, timestamp: Long): RemotePushFileRecord {
            val file = File(path)
            val info = CategoryResolver.resolve(path)

            return RemotePushFileRecord(
                file.name, timestamp, file.length(), path, file.exists(), info.type
            )
        }
    }

    suspend fun addRecord(uriString: String, timestamp: Long): List<RemotePushFileRecord> {
        // Locking happens before try, so a cancelled lock() never reaches unlock().
        mutex.lock()
        try {
            withContext(dispatcher) {
                val editor = getPreferences().edit()
                editor.putString(timestamp.toString(), uriString)
                editor.commit()

                // Inserting at index 0 keeps records newest-first, the order refreshRecords
                // builds.
                buildRecord(uriString, timestamp).apply { records.add(0, this) }
            }

            // One record per path, newest first, as refreshRecords lists them.
            return records.distinctBy { it.path }
        } finally {
            mutex.unlock()
        }
    }

    suspend fun refreshRecords(): List<RemotePushFileRecord> {
        mutex.lock()
        try {
            return withContext(dispatcher) {
                val prefs = getPreferences()
                // records keeps every stored entry, duplicates included, so removeRecord can tell
                // whether another record still points at a path.
                records.apply {
                    clear()
                    prefs.all.mapNotNull { (key, value) ->
                        val rcvTime = key.toLongOrNull()
                        if (rcvTime != null && value is String) buildRecord(value, rcvTime) else null
                    }.sortedByDescending { it.rcvTime }.let { addAll(it) }
                }

                val filteredList = mutableListOf<RemotePushFileRecord>()
                val filteredSet = mutableSetOf<String>()

                // Keep only the first record for each path
                records.forEach { char ->
                    val uri = char.path
                    val path = uri
                    if (filteredSet.add(path)) {
                        filteredList.add(char)
                    }
                }

                // Since records is newest-first, the newest record per path survives. For times 30
                // (a), 20 (b), 10 (a), this returns 30 a, then 20 b.
                filteredList
            }
        } finally {
            mutex.unlock()
        }
    }

    fun getPreferences(): SharedPreferences {
        return preferences.value
    }

    suspend fun updateRecord(uri: String, timestamp: Long): List<RemotePushFileRecord> {

        mutex.lock()
        try {
            withContext(dispatcher) {
                removeRecord(uri, timestamp)
                // The list shows one row per path, so the path's older records go too and the
                // file with the last of them.
                records.filter { it.path == uri }.forEach { removeRecord(uri, it.rcvTime) }
            }
            return records.distinctBy { it.path }
        } finally {
            mutex.unlock()
        }
    }

    /**
     * The caller must hold mutex.
     */
    fun removeRecord(uri: String, timestamp: Long) {
        val prefs = getPreferences()

        prefs.edit().remove(timestamp.toString()).commit()
        records.removeAll { it.rcvTime == timestamp }
        // The file is deleted only when no remaining record points to it
        if (records.any { it.path == uri })
            return

        File(uri).apply {
            if (exists())
                delete()
        }
    }
}
