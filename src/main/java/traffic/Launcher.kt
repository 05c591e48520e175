/*
 * Samples the device-wide byte counters each second on the main looper and posts the upload and
 * download rates as text, each worked out from the previous sample. updateTask posts itself again
 * after each run, so stop ends the loop by removing it.
 */
package traffic

import android.net.TrafficStats
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import java.util.Locale

/**
 * Traffic monitor of the speed overlay: every second [updateTask] posts the upload speed to
 * [speedLiveData] and the download speed to [trafficLiveData], counted from the last reading.
 */
object Launcher {
    fun getInstance() = this

    val speedLiveData = MutableLiveData<String>()
    val trafficLiveData = MutableLiveData<String>()
    var lastRxBytes = 0L
    var lastTxBytes = 0L
    var lastTime = 0L
    val handler = Handler(Looper.getMainLooper())

    val updateTask: Runnable = object : Runnable {
        override fun run() {
            val rx = TrafficStats.getTotalRxBytes()
            val tx = TrafficStats.getTotalTxBytes()
            val now = System.currentTimeMillis()
            // Keeps a zero gap from dividing by zero; on the first run lastTime is 0, so the gap
            // spans the whole epoch and the rate comes out near 0.
            val millis = (now - lastTime).coerceAtLeast(1L)
            speedLiveData.value = format((tx - lastTxBytes) * 1000 / millis)
            trafficLiveData.value = format((rx - lastRxBytes) * 1000 / millis)
            lastRxBytes = rx
            lastTxBytes = tx
            lastTime = now
            handler.postDelayed(this, 1000L)
        }
    }

    fun stop() = handler.removeCallbacks(updateTask)

    private fun format(bytesPerSecond: Long) = when {
        // A counter that drops gives a negative rate, which is always under 1024, so it shows as 0
        // B/s; 1536 gives 1.5 KB/s.
        bytesPerSecond < 1024 -> "${bytesPerSecond.coerceAtLeast(0)} B/s"
        bytesPerSecond < 1024 * 1024 -> String.format(Locale.US, "%.1f KB/s", bytesPerSecond / 1024.0)
        else -> String.format(Locale.US, "%.1f MB/s", bytesPerSecond / (1024.0 * 1024))
    }
}
