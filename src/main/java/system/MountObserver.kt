package system

import android.content.Context
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import androidx.annotation.RequiresApi

/**
 * Reports each storage volume's state changes as (path, state), state being an Environment media
 * state ("mounted", "ejecting", "unmounted", "removed", ...).
 */
@RequiresApi(30)
object MountObserver {
    /** An unmounted volume has no directory, so its path is remembered from when it was mounted. */
    private val paths = HashMap<StorageVolume, String>()

    fun register(context: Context, listener: (String, String) -> Unit) {
        val storageManager = context.getSystemService(StorageManager::class.java)
        storageManager.storageVolumes.forEach { volume -> volume.directory?.let { paths[volume] = it.absolutePath } }
        storageManager.registerStorageVolumeCallback(context.mainExecutor, object : StorageManager.StorageVolumeCallback() {
            override fun onStateChanged(volume: StorageVolume) {
                volume.directory?.let { paths[volume] = it.absolutePath }
                val path = paths[volume] ?: return
                listener(path, volume.state)
            }
        })
    }
}
