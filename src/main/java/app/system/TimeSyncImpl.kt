/*
 * Runs one time-sync attempt for TimeSyncReceiver and records the outcome in that class's shared
 * fields. The work runs on the IO dispatcher and its result is treated as a Boolean. On true the
 * success fields are updated under TimeSyncReceiver.syncLock; on false or on any thrown error only
 * a log line is written.
 */
package app.system

import android.os.SystemClock
import android.util.Log
import ansh0.ehgo4.ex1k8.receiver.TimeSyncReceiver
import app.launch.intent.BackgroundTaskLambda
import app.logs.LogUploader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TimeSyncImpl(private val receiver: TimeSyncReceiver) {

    suspend fun syncImpl() {
        try {
            val result = withContext(Dispatchers.IO) { BackgroundTaskLambda(8).invoke(null) }
        
            if (result as Boolean)
            {
                synchronized(TimeSyncReceiver.syncLock) {
                    val application = LogUploader.application
                    Log.i("TimeSyncReceiver", "syncImpl -> success", null)
                    TimeSyncReceiver.syncedOnce = true
                    TimeSyncReceiver.lastSyncTimestamp = SystemClock.elapsedRealtime()
                    // Success resets the retry count and stamps elapsedRealtime, which does not
                    // jump when the wall clock is changed.
                    TimeSyncReceiver.retryCount = 0
                }
            }
            else
            {
                val application2 = LogUploader.application
                Log.i("TimeSyncReceiver", "syncImpl -> invalidate", null)
            }
        } catch (throwable2: Throwable) {
            throwable2.printStackTrace()
            val application3 = LogUploader.application
            Log.i("TimeSyncReceiver", "syncImpl -> error $throwable2", null)
        } finally {
            // Runs on every path and clears the running flag before onSyncFinished, so the
            // callback sees the attempt as over.
            TimeSyncReceiver.syncRunning = false
            TimeSyncReceiver.onSyncFinished(this.receiver)
        }
    }
}
