/*
 * Holds the app-wide list of storage devices and reacts to volumes being mounted and unmounted.
 * refreshDevices builds the list from the mounted volumes plus primary storage and publishes it
 * through a StateFlow. A collector started in init passes each list to DeviceListCollector. start
 * must run once to register the mount observer on Android 11 and later and to publish the first
 * list. The mount callbacks then refresh the list, notify StorageListeners, drop loaders for
 * vanished paths and update the shared app state.
 */
package device.storage

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.os.storage.StorageManager
import android.util.Log
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.filemanager.model.DeviceInfo
import com.selvelix.app.filemanager.ui.home.HomeActivity
import ansh0.ehgo4.ex1k8.ui.home.agreement.AgreementActivity
import app.util.ToastUtils
import app.fileinfo.dispatch.FileInfoDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.storage.StorageVolumeHelper
import app.storage.VolumeReflection
import app.launch.intent.FileIntentAction
import storage.StorageListener
import system.MountObserver
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

internal object StorageRepository {
    /**
     * This is a read-only view of the backing flow.
     */
    internal val deviceListFlow: StateFlow<List<DeviceInfo>>
        get() = devices

    private val initialized = AtomicBoolean(false)
    private val devices = MutableStateFlow<List<DeviceInfo>>(emptyList())
    /**
     * Each listener receives the event type (1 from onMounted, 2 from onUnmounted) with the device
     * path, in list order.
     */
    internal val listeners: ArrayList<StorageListener> = ArrayList()

    /**
     * SupervisorJob stops one failed child from cancelling the others.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob() + CoroutineName("FileGlobalRepository"))

    init {
        // Fills in the storage summary of every published device list.
        scope.launch(Dispatchers.IO) {
            // The collector launches into this outer coroutine's scope, not into the collectLatest
            // block, so space queries already started go on when a newer list arrives; they
            // inherit Dispatchers.IO.
            val collector = DeviceListCollector(this)
            devices.collectLatest { list -> collector.collect(list) }
        }
    }

    internal fun isPathMissing(devicePath: String): Boolean {
        return !File(devicePath).exists()
    }

    internal fun start(application: MainApplication) {
        // compareAndSet turns later calls into no-ops, so the observer is registered only once.
        if (initialized.compareAndSet(false, true)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                MountObserver.register(application, MountStateListener(application))
            }

            refreshDevices(application, null)
        }
    }

    internal fun refreshStorageVolumes() {
        val application = MainApplication.instance!!

        val list = StorageVolumeHelper.getMountedVolumes(application)
        // With no mounted volumes, the app state is left untouched.
        if (list.isNullOrEmpty()) {
            return
        }

        MainApplication.appLifecycle.postValue(true)

        MainApplication.appState.run {
            ready = true
            notifyPropertyChanged(87)
        }

        // The label comes from the last volume returned, and an empty description keeps the
        // previous label.
        val description = StorageVolumeHelper.getVolumeDescription(application, list.last())
        if (description.isNotEmpty()) {
            MainApplication.appState.run {
                label = description
                notifyPropertyChanged(88)
            }
        }
    }

    internal fun notifyAndClearCache(type: Int, path: String) {
        if (listeners.isNotEmpty()) {
            for (listener in listeners) {
                listener.onStorageEvent(type, path)
            }
        }

        // Only a path that no longer exists loses its loader: that loader's scope is cancelled and
        // its entry is removed from the shared map.
        if (isPathMissing(path)) {
            Log.e("GlobalFileInfoManager", "clearCache", null)
            val loaders = FileInfoDispatcher.callbacks
            loaders[path]?.getScope()?.cancel()
            loaders.remove(path)
        }
    }

    internal fun onMounted(context: Context, devicePath: String) {
        val applicationContext = context.applicationContext
        refreshDevices(applicationContext, devicePath)

        // The activity opens only when all of these hold: the mount happens more than 50,000 ms
        // after app start, the path is not primary external storage, the current activity is
        // neither HomeActivity nor AgreementActivity, and the path exists.
        if (SystemClock.elapsedRealtime() - MainApplication.elapsedStartTime > 50L * 1000L) {
            if (Environment.getExternalStorageDirectory().path != devicePath) {
                val activity = MainApplication.currentActivity

                if (activity !is HomeActivity) {
                    if (activity !is AgreementActivity) {
                        if (!isPathMissing(devicePath)) {
                            try {
                                ToastUtils.launchActivity(applicationContext, FileIntentAction(applicationContext, devicePath, 2))
                            } catch (e: Throwable) {
                                Log.w("ContextExt", "startActivityByType", e)
                            }
                        }
                    }
                }
            }
        }

        // Failures here are swallowed so that the label and ready state below are still updated.
        try {
            notifyAndClearCache(1, devicePath)
        } catch (t: Throwable) {
        }

        val appContext = MainApplication.instance!!
        val storages = try {
            StorageVolumeHelper.getMountedVolumeList(appContext, appContext.getSystemService("storage") as StorageManager, false)
        } catch (t: Throwable) {
            null
        }
        var volumeLabel = ""

        // The label is the description of the volume whose path equals devicePath; if none matches
        // or an error occurs, the fixed fallback label is used.
        if (!storages.isNullOrEmpty()) {
            try {
                for (volume in storages) {
                    if (devicePath == VolumeReflection.getPath(volume)) {
                        volumeLabel = StorageVolumeHelper.getVolumeDescription(appContext, volume)
                        break
                    }
                }
            } catch (t: Throwable) {
            }
        }

        if (volumeLabel.isEmpty()) {
            MainApplication.appState.run {
                label = "外接存储"
                notifyPropertyChanged(88)
            }
        } else {
            MainApplication.appState.run {
                label = volumeLabel
                notifyPropertyChanged(88)
            }
        }

        // Ready is true only when at least one mounted volume is found, and a failed query counts
        // as false; the same value is posted to appLifecycle.
        MainApplication.instance!!.run {
            val storageState =
                try { val volumes = StorageVolumeHelper.getMountedVolumes(this)
                    !volumes.isNullOrEmpty()
                } catch (t: Throwable) {false}

            MainApplication.appState.run {
                ready = storageState
                notifyPropertyChanged(87)
            }

            MainApplication.appLifecycle.postValue(storageState)
        }
    }

    internal fun onUnmounted(context: Context, devicePath: String) {
        val applicationContext = context.applicationContext
        // As in onMounted, the list is rebuilt before listeners are told.
        refreshDevices(applicationContext, devicePath)

        try {
            notifyAndClearCache(2, devicePath)
        } catch (t: Throwable) {
        }

        // 判断设备挂载之后/弹出之后, 是否存在可用的外置存储卡.
        val storageState = try {
            val volumes = StorageVolumeHelper.getMountedVolumes(MainApplication.instance!!)
            !volumes.isNullOrEmpty()
        } catch (t: Throwable) {
            false
        }

        MainApplication.appState.run {
            ready = storageState
            notifyPropertyChanged(87)
        }

        MainApplication.appLifecycle.postValue(storageState)
    }

    private fun refreshDevices(context: Context, devicePath: String?) {
        val deviceList: MutableList<DeviceInfo> = ArrayList()
        val application = context.applicationContext
        val volumes = StorageVolumeHelper.getMountedVolumes(application)

        if (!volumes.isNullOrEmpty()) {

            for (volume in volumes) {

                // From API 30 the path comes from StorageVolume.directory, and earlier versions
                // use reflection; a null path falls back to devicePath, then to an empty string.
                val volPath: String = if (Build.VERSION.SDK_INT >= 30) {
                    volume.directory?.absolutePath ?: devicePath ?: ""
                } else {
                    VolumeReflection.getPath(volume) ?: devicePath ?: ""
                }

                val volumeLabel = StorageVolumeHelper.getVolumeDescription(context, volume)
                deviceList.add(DeviceInfo(volumeLabel, R.drawable.ic_outline_sd_storage_24px, volPath))
            }

        }

        val label = context.getString(R.string.text_phone)
        val path = Environment.getExternalStorageDirectory().path

        // The phone entry is always added last, even when there are no volumes;
        // DeviceListCollector skips space queries for it by its icon.
        deviceList.add(DeviceInfo(label, R.drawable.ic_outline_phone_android_24px, path))

        // Setting the value publishes to deviceListFlow and feeds the collector started in init.
        devices.value = deviceList
    }
}
