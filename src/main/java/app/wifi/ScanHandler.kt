/*
 * A main-looper handler that runs periodic Wi-Fi scans through message 241: each run calls
 * startScan and reposts itself, while failCount tracks consecutive failures. WifiStateReceiver
 * starts this chain when Wi-Fi becomes enabled, and on any other state it removes pending 241
 * messages and zeroes failCount.
 */
package app.wifi

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.widget.Toast
import app.util.ToastUtils
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.set.fragment.network.sys.WifiDelegate

class ScanHandler(val fragment : WifiDelegate) : Handler(Looper.getMainLooper()) {
    /**
     * Reset to 0 after a successful scan and again after giving up.
     */
    var failCount = 0
    val maxFailures = 3
    override fun handleMessage(msg: Message) {
        when(msg.what){
            // periodic scan message
            241 -> {
                val startScan = fragment.wifiManager.startScan()
                if (startScan){
                    Log.d("WifiDelegate","[WifiScanner] startScan success.")
                    failCount = 0
                    // After a success the next scan comes 30 s later on Android P and above, 20 s
                    // below.
                    sendEmptyMessageDelayed(241,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) 30000L
                        else 20000L
                    )
                }else{
                    failCount++
                    if (failCount >= maxFailures){
                        Log.d("WifiDelegate","[WifiScanner] startScan failed multi times ($failCount),toast failed.")
                        failCount = 0
                        ToastUtils.show(fragment.context, R.string.wifi_scan_failed, Toast.LENGTH_SHORT)
                        return
                    }else{
                        Log.d("WifiDelegate", "[WifiScanner] startScan failed, try scan later (hasScanCount=$failCount)")
                    }
                    // Failed attempts retry sooner: 20 s on P and above, 10 s below.
                    sendEmptyMessageDelayed(241,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) 20000
                        else 10000
                    )
                }
            }
        }
    }
}
