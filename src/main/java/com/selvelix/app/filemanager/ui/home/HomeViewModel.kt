/*
 * Holds state shared by the home screen: the two tabs, network connectivity, the device list and
 * the remote push upload state. Connectivity is read once from ConnectivityManager when the view
 * model is built. After that, it is kept current from the application's network state flow for as
 * long as viewModelScope lives.
 */
package com.selvelix.app.filemanager.ui.home

import app.ui.actions.ItemDiffCallback
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.filemanager.model.DeviceInfo
import ansh0.ehgo4.ex1k8.filemanager.ui.home.fragment.LocalVolumeFragment
import ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush.RemotePushFragment
import ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush.RemotePushManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import device.storage.StorageRepository

class HomeViewModel(
    application: Application
) : AndroidViewModel(application) {
    /**
     * Starts with the local volume tab followed by the remote push tab, and each tab names the
     * fragment class to show.
     */
    val tabs: MutableStateFlow<List<HomeTab>> =
        MutableStateFlow(
            listOf(
                HomeTab(
                    titleRes = R.string.tab_home,
                    fragmentClass = LocalVolumeFragment::class
                ),
                HomeTab(
                    titleRes = R.string.tab_remote_push,
                    fragmentClass = RemotePushFragment::class
                ),
            )
        )

    val connected: MutableStateFlow<Boolean>
    val connectedState: MutableStateFlow<Boolean>
    val emptyState: StateFlow<List<DeviceInfo>>

    init {
        val connectivityManager = application.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        var isConnected = false

        if (connectivityManager != null) {
            // Below API 23, the deprecated NetworkInfo flag is used. From API 23 on, an active
            // network with a non-null capabilities object counts as connected, and no particular
            // capability is checked.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo != null) {
                    @Suppress("DEPRECATION")
                    isConnected = networkInfo.isConnected
                }
            } else {
                val network = connectivityManager.activeNetwork
                if (network != null) {
                    val capabilities = connectivityManager.getNetworkCapabilities(network)
                    if (capabilities != null) {
                        isConnected = true
                    }
                }
            }
        }
        connected = MutableStateFlow(isConnected)
        // connectedState is the same flow object as connected, so both names always report the
        // same value.
        connectedState = connected
        // The repository's device list flow itself, which LocalVolumeFragment collects to fill its
        // grid.
        emptyState = StorageRepository.deviceListFlow
        viewModelScope.launch {
            // The value read above only seeds the flow, and each value from
            // MainApplication.networkState overwrites it.
            MainApplication.networkState.collectLatest {
                connected.value = it
            }
        }
        // Created but never read.
        lazy { this }
    }

    val cache = ItemDiffCallback(12)
    val remotePushStatus = RemotePushManager.uploadStateReadOnly
}
