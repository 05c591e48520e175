/*
 * Turns connectivity broadcasts into updates of the app's shared network state. Each broadcast
 * that arrives with a context first classifies the active network, then sets isEthernet and sends
 * a property-change notification on that state. Only CONNECTIVITY_CHANGE broadcasts go on to
 * debounce a background task, log the connection and record it in a companion field that all
 * instances share.
 */
package app.system

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import ansh0.ehgo4.ex1k8.data.kv.BackgroundTask
import app.core.AppHelper
import app.logs.LogUploader
import app.util.DeviceUtils

class NetworkReceiver : BroadcastReceiver() {

    /**
     * Bound to the main looper, so the debounced task runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val debounceTask = BackgroundTask(2)

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null) {
            // A missing service, or one that is not a ConnectivityManager, leaves the type at -1
            // and is treated as disconnected.
            val systemService = context.applicationContext.getSystemService("connectivity")
            // -1: not connected, 0: connected over another network, 1: connected over ethernet (type 9)
            var networkType = -1
            if (systemService is ConnectivityManager) {
                val activeNetworkInfo = systemService.activeNetworkInfo
                if (activeNetworkInfo?.isConnected == true) {
                    networkType = if (activeNetworkInfo.type == 9) 1 else 0
                }
            }
            when (networkType) {
                0 -> {
                    AppHelper.getNetworkState().notifyPropertyChanged(95)
                    AppHelper.getNetworkState().isEthernet = false
                }
                1 -> {
                    AppHelper.getNetworkState().isEthernet = true
                    AppHelper.getNetworkState().notifyPropertyChanged(95)
                }
                else -> {
                    AppHelper.getNetworkState().notifyPropertyChanged(95)
                    AppHelper.getNetworkState().isEthernet = false
                }
            }
            // Any other action stops here after the state update, with no debounce and no logging.
            if (intent?.action != "android.net.conn.CONNECTIVITY_CHANGE") {
                return
            }
            // Removing before posting means a burst of broadcasts within 500 ms runs debounceTask
            // once, 500 ms after the last one, on this instance's handler.
            handler.removeCallbacks(debounceTask)
            handler.postDelayed(debounceTask, 500L)
            val application = LogUploader.application
                        val connected = DeviceUtils.isNetworkConnected(context)
            Log.i("NetworkReceiver", "NetworkReceiver: $intent\uff1a$connected", null)
            val connectedNow = DeviceUtils.isNetworkConnected(context)
            // The value starts as null, so the first broadcast always stores a reading; after that
            // it holds the latest one.
            if (lastConnected == null || connectedNow != lastConnected) {
                lastConnected = connectedNow
            }
        }
    }

    companion object {
        /**
         * Kept in the companion so the reading outlives each receiver instance.
         */
        private var lastConnected: Boolean? = null
    }
}
