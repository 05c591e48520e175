/*
 * Waits 1.5 seconds, then returns whether the active network is connected, sending a test_net
 * event when it is not.
 */
package app.loading

import android.net.ConnectivityManager
import ansh0.ehgo4.ex1k8.MainApplication
import kotlinx.coroutines.delay

internal class ConnectivityCheckTask(private val application: MainApplication) {

    suspend fun run(): Boolean {
        delay(1500L)
        // A missing ConnectivityManager or no active network counts as disconnected.
        val connected = (application.applicationContext.getSystemService("connectivity") as? ConnectivityManager)?.activeNetworkInfo.let { it != null && it.isConnected }
        if (!connected) {
            trackTestNet(mapOf("result" to "net check fail, no net", "info" to "-1", "exception" to "-1"))
        }
        return connected
    }
}
