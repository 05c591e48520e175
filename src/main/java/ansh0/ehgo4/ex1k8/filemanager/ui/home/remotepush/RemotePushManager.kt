/*
 * Holds process-wide upload state: one upload session and the list of received-file records.
 * startServer and closeSession guard the session with one mutex, and the session reports to
 * events. Each record change stores the list returned by server into uploadStateFlow, from which
 * remainingSpace derives the quota.
 */
package ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import app.support.UploadListener
import app.support.UploadSession

/**
 * Quota limit: 1024 × 1024 × 1024 = 1,073,741,824 bytes.
 */
private const val SERVER_MAX_BYTES = 1024L * 1024 * 1024

@Suppress("MemberVisibilityCanBePrivate", "PropertyName", "EnumEntryName")
object RemotePushManager {

    var sessionJob: Job? = null
    private val pushMutex = Mutex()
    var activeSession: UploadSession? = null

    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val server = RemotePushFileRepository()

    val portFlow = MutableStateFlow(7777) // 默认端口
    val portState: StateFlow<Int> = portFlow

    val uploadStateFlow = MutableStateFlow(UploadRecordUiState())
    val uploadStateReadOnly: StateFlow<UploadRecordUiState> = uploadStateFlow

    // Remaining quota: the fixed limit minus the size of every record whose file still exists
    val remainingSpace: StateFlow<Long> = uploadStateReadOnly
        .map { state ->
            var used = 0L
            for (item in state.items) {
                if (item.exist) {
                    used += item.size
                }
            }
            // Example: existing records of 100 and 50 bytes leave 1,073,741,674; nothing clamps a
            // negative result.
            SERVER_MAX_BYTES - used
        }
        .stateIn(scope, SharingStarted.WhileSubscribed(), SERVER_MAX_BYTES)

    /**
     * Read by the Notify blocks, which call each listener in list order.
     */
    val listeners = ArrayList<UploadListener>()
    val events = RemotePushEvents()

    init {
        // Loads saved records at startup; until that finishes, items is empty and remainingSpace
        // shows the full limit.
        scope.launch {
            uploadStateFlow.value = uploadStateFlow.value.copy(items = LoadRecordsAction(server)())
        }
    }

    suspend fun startServer(): Boolean {
        pushMutex.lock()
        try {
            val session = activeSession
            // Builds a session only when none exists or the last one is inactive; otherwise
            // returns true without restarting.
            if (session == null || !session.isActive()) {
                withContext(Dispatchers.IO) {
                    activeSession = UploadSession(portFlow.value).apply {
                        listener = events
                        start()
                    }
                }
                // False when start() left the new session inactive.
                return activeSession?.isActive() == true
            }
            return true
        } finally {
            pushMutex.unlock()
        }
    }

    suspend fun closeSession() {
        if (activeSession == null) return
        val session = activeSession ?: return
        // Cleared before locking, so isSessionActive turns false at once.
        activeSession = null

        pushMutex.lock()
        try{
                // The session's listener is detached before it is closed.
                session.listener = null
                synchronized(session) {
                    session.close()
                }
        } finally {
            pushMutex.unlock()
        }

    }

    suspend fun stop() = closeSession()

    fun isSessionActive(): Boolean = activeSession?.isActive() == true

    suspend fun replaceFile(path: String, rcvTime: Long) {
        val current = uploadStateFlow.value
        // The repository's returned list replaces items; loading and error carry over through
        // copy.
        val newList = server.updateRecord(path, rcvTime)
        uploadStateFlow.value = current.copy(items = newList)
    }

    suspend fun addFile(path: String, rcvTime: Long) {
        val current = uploadStateFlow.value
        val newList = server.addRecord(path, rcvTime)
        uploadStateFlow.value = current.copy(items = newList)
    }

}
