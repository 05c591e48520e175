/*
 * Registers the NetworkReceiver on the application context with the given filter, using the
 * not-exported flag so broadcasts from other apps do not reach it.
 */
package app.core;

import android.content.IntentFilter;

import app.system.NetworkReceiver;
import ansh0.ehgo4.ex1k8.MainApplication;

public abstract class ReceiverRegistrar {
    public static void registerReceiver(MainApplication mainApplication, NetworkReceiver networkReceiver, IntentFilter intentFilter) {
        // 4 = Context.RECEIVER_NOT_EXPORTED
        mainApplication.registerReceiver(networkReceiver, intentFilter, 4);
    }
}
