package base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.tv.base.ui.BaseVBActivity

/**
 * Page of one storage device: [onPathRemoved] is told the path of each volume that is removed
 * or unmounted while the page exists.
 */
abstract class BaseDeviceActivity<VB : ViewBinding?> : BaseVBActivity<VB>() {

    private val mediaReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val path = intent.data?.path ?: return
            onPathRemoved(path)
        }
    }

    abstract fun onPathRemoved(path: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_MEDIA_REMOVED)
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED)
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL)
        filter.addDataScheme("file")
        registerReceiver(mediaReceiver, filter)
    }

    override fun onDestroy() {
        unregisterReceiver(mediaReceiver)
        super.onDestroy()
    }
}
