/*
 * Receives the actions delivered by RefreshService's alarms and runs the listeners that
 * ListenerRegistry holds for them.
 */
package ansh0.ehgo4.ex1k8.service

import android.app.Service
import android.content.Intent
import android.util.Log
import app.refresh.ListenerRegistry
import app.refresh.ServiceRegistry

class RefreshInvokeService : Service() {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i("RefreshInvokeService", "RefreshInvokeService: onStartCommand, intent: $intent", null)
        ServiceRegistry.register(this)

        // A refresh runs every refresh listener, and these stay registered. It then runs
        // refreshCallback, which RefreshService sets to schedule the next night.
        if (intent?.action == "ansh0.ehgo4.ex1k8.ACTION_REFRESH") {
            var actionListener = ListenerRegistry.refreshListeners
            actionListener.forEach { it.invoke() }

            var providerListener = ListenerRegistry.refreshCallback
            providerListener?.invoke()
        } else if (intent?.action == "ansh0.ehgo4.ex1k8.ACTION_REBOOT") {
        var rebootListener = ListenerRegistry.rebootListeners
            rebootListener.forEach{it.invoke()}
        // Reboot listeners are cleared after one run, so each fires once.
        rebootListener.clear()
        }
        return START_STICKY
    }

    override fun onBind(intent: Intent?) = null

    override fun onDestroy() {
        ServiceRegistry.unregister(this)
        super.onDestroy()
    }
}
