package ansh0.ehgo4.ex1k8.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.core.AppHelper
import app.system.TimeSyncImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Syncs the clock with the server on time set, time zone and connectivity changes. One sync runs
 * at a time; until the first success a failed sync is tried again 10 s later, at most 3 times.
 */
class TimeSyncReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i("TimeSyncReceiver", "onReceive ${intent?.action}")
        sync(this)
    }

    companion object {
        val syncLock = Any()
        @Volatile var syncedOnce = false
        var lastSyncTimestamp = 0L
        var retryCount = 0
        @Volatile var syncRunning = false

        fun sync(receiver: TimeSyncReceiver) {
            synchronized(syncLock) {
                if (syncRunning) return
                syncRunning = true
            }
            AppHelper.getAppScope().launch { TimeSyncImpl(receiver).syncImpl() }
        }

        fun onSyncFinished(receiver: TimeSyncReceiver) {
            synchronized(syncLock) {
                if (syncedOnce || retryCount >= 3) return
                retryCount++
            }
            AppHelper.getAppScope().launch {
                delay(10000L)
                sync(receiver)
            }
        }
    }
}
