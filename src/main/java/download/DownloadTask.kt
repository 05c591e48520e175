package download

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A download as CleanMessageHandler drives it: state 1 started, 2 finished, 3 failed, 4 stopped,
 * and the listeners told of each.
 */
class DownloadTask {
    val listeners: MutableList<Listener> = CopyOnWriteArrayList()
    var state = 0

    interface Listener {
        fun onFinished(file: File?)
        fun onFailed(error: Throwable?)
        fun onProgress(current: Long, total: Long)
        fun onStopped()
    }
}
