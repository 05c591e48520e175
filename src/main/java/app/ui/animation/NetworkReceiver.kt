package app.ui.animation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.DeviceUtils
import com.tv.base.widget.StateView

/** Registered by a StateView that shows the no-network page: refreshes it once the network is back. */
class NetworkReceiver(private val stateView: StateView) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (DeviceUtils.isNetworkConnected(context)) stateView.refresh(true)
    }
}
