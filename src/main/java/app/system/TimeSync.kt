/*
 * Aligns the device clock with a server time and keeps a persisted floor, miniStamp; server times
 * below it are not applied. syncTime fetches the time and, for a usable value, does one of three
 * things: reports a zero offset, tries to set the clock through setSystemTime, or reports the
 * remaining difference to AppBeanSelector(7). It then raises miniStamp and saves it to
 * ForeverConfig. It returns false only when the response is missing or its time is not positive.
 */
package app.system

import android.util.Log
import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig
import ansh0.ehgo4.ex1k8.data.model.TimeResponse
import ansh0.ehgo4.ex1k8.data.network.AppNetwork
import app.appmanager.helpers.AppBeanSelector
import app.logs.LogUploader
import java.io.DataOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeSync {
    @JvmField var syncedAt = 0L
    /** Run once the time is synced (AppBeanSelector), then cleared. */
    @JvmField val pending = ArrayList<() -> Any?>()
    /**
     * Loaded from ForeverConfig when the object initialises, and raised by syncTime.
     */
    private var miniStamp = ForeverConfig.miniStamp

    suspend fun syncTime(): Boolean {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val beforeStr = sdf.format(Date(System.currentTimeMillis()))
        Log.i("TimeSync", "sync time start")
        val response: TimeResponse? = AppNetwork.fetchTimeInfo()
        // A null response or a null stime becomes -1 and takes the failure branch.
        val remoteTimestamp = response?.stime ?: -1L

        if (remoteTimestamp <= 0) {
            Log.i("TimeSync", "result: the time response is null or time <= 0($remoteTimestamp), current time = $beforeStr ")
            return false
        } else {
            // Server times older than the floor are skipped, but the call still returns true.
            if (remoteTimestamp >= miniStamp) {
                val timeOffsetHandler = AppBeanSelector(7)
                try {
                    val diffMillis = remoteTimestamp - System.currentTimeMillis()
                    // Within 10 s the clock is left alone. A server 4000 ms ahead reports offset
                    // 0; one 15000 ms ahead tries to set the clock and, if that fails, reports
                    // 15000.
                    if (Math.abs(diffMillis) < 10000) {
                        timeOffsetHandler.invoke(0L)
                    } else {
                        val setTimeSuccess = setSystemTime(remoteTimestamp)
                        if (setTimeSuccess) {
                            timeOffsetHandler.invoke(0L)
                        } else {
                            timeOffsetHandler.invoke(diffMillis)
                        }
                    }
                } catch (e: Throwable) {
                    val application = LogUploader.application
                    Log.w(null, "syncTime", e)
                }
                if (remoteTimestamp >= miniStamp) {
                    miniStamp = remoteTimestamp
                    ForeverConfig.miniStamp = remoteTimestamp
                }
            }
            val afterStr = sdf.format(Date(System.currentTimeMillis()))
            Log.i("TimeSync", "result: before = $beforeStr after = $afterStr")
            return true
        }
    }

    fun isBehindMiniStamp(): Boolean {
        // True when the local clock is later than the saved floor.
        return System.currentTimeMillis() > miniStamp
    }

    // sets the device clock through a root shell; true if the clock now reaches the target
    private fun setSystemTime(targetTimeMillis: Long): Boolean {
        return try {
            // The target is formatted as GMT+08:00 wall time, in the pattern passed to the date
            // command below.
            val sdf = SimpleDateFormat("yyyyMMdd.HHmmss", Locale.CHINA)
            sdf.timeZone = TimeZone.getTimeZone("GMT+08:00")
            val formattedTime = sdf.format(java.util.Date(targetTimeMillis))

            val startMillis = System.currentTimeMillis()
            val process = ansh0.ehgo4.ex1k8.data.kv.ShellUtils.exec("su")
            val os = DataOutputStream(process.outputStream)
            val cmd = "date -s $formattedTime\n"

            os.writeBytes(cmd)
            os.flush()
            os.writeBytes("exit\n")
            os.flush()
            // Waits for the shell to exit, so the clock is read only after the command has run.
            process.waitFor()
            os.close()
            process.destroy()

            val nowMillis = System.currentTimeMillis()
            // Success is judged from the clock alone. Moving back from 12:00 to 11:00 counts once
            // the clock is before the start time; moving forward counts once it has reached the
            // target.
            if (targetTimeMillis < startMillis) nowMillis < startMillis else nowMillis >= targetTimeMillis
        } catch (e: Throwable) {
            val application = LogUploader.application
            Log.w(null, "syncSystemTime: ${e.message}", e)
            false
        }
    }
}
