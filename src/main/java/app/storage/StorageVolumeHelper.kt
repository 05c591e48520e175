/*
 * Lists the device's storage volumes that exist on disk, leaving out the primary volume and a
 * fixed set of paths. getMountedVolumeList reads volumes from StorageManager on API 24 and later,
 * and through VolumeReflection before that. It then filters them with VolumeReflection's
 * isPrimary2 and getPath. Every failure is caught and turned into null, so callers must handle a
 * null result as well as an empty list.
 */
package app.storage

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.util.Log
import java.io.File
import okio.u_2

object StorageVolumeHelper {

    /**
     * Each volume path is compared to these strings by exact equality, so a trailing slash or
     * another spelling would not match.
     */
    val excludedPaths = listOf("/dev/null", "/mnt/sdcard", "/storage/external_storage/sdcard1")

    /**
     * Passes excludePrimary = true and turns any Throwable, including a failed StorageManager
     * cast, into null.
     */
    fun getMountedVolumes(context: Context): ArrayList<StorageVolume>? {
        return try {
            getMountedVolumeList(context, context.getSystemService(Context.STORAGE_SERVICE) as StorageManager, true)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Returns null when the volume list cannot be read. Otherwise it returns a list, possibly
     * empty, kept in the order the source gave.
     */
    fun getMountedVolumeList(context: Context, storageManager: StorageManager, excludePrimary: Boolean): ArrayList<StorageVolume>? {
        return try {
            var vector: ArrayList<StorageVolume>? = null
            var storageVolumeList: Iterable<StorageVolume>? = if (Build.VERSION.SDK_INT >= 24) {
                storageManager.storageVolumes
            } else {
                VolumeReflection.getVolumeList(context, storageManager)
            }
            Log.i("SysStorageAdqpterImpl", "$storageVolumeList", null)
            var externalStorageDirectory: String = ""
            // The primary path is captured only when external storage is mounted read-write or
            // read-only; otherwise it stays empty and the path test below excludes nothing.
            if (excludePrimary) {
                val state = Environment.getExternalStorageState()
                if ("mounted" == state || "mounted_ro" == state) {
                    externalStorageDirectory = Environment.getExternalStorageDirectory().path
                }
            }
            // The primary volume is removed twice: here by flag and below by path. isPrimary2
            // returns false on error, so such a volume passes this filter.
            if (excludePrimary) {
                storageVolumeList = storageVolumeList?.filter {
                    val isPrimary = VolumeReflection.isPrimary2(it)
                    if (isPrimary) {
                        Log.i(
                            "SysStorageAdqpterImpl",
                            "getMountedVolumeByStorageVolume -> [exclude]: StorageVolume(" +
                                "name=" + getVolumeDescription(context, it) +
                                ",isPrimary=" + VolumeReflection.isPrimary2(it) +
                                ") is primary. path=" + VolumeReflection.getPath(it),
                            null
                        )
                    }
                    !isPrimary
                }
            }
            if (storageVolumeList != null) {
                vector = ArrayList()
                for (t in storageVolumeList) {
                    // A volume is kept only if its path differs from the primary directory,
                    // exists, and is not in excludedPaths. A null path yields null from let, which
                    // is not true, so it is dropped. Example: an existing /mnt/sdcard is still
                    // removed by excludedPaths.
                    if ((externalStorageDirectory.isEmpty() || VolumeReflection.getPath(t) != externalStorageDirectory) && VolumeReflection.getPath(t)?.let { File(it).exists() } == true && !excludedPaths.contains(VolumeReflection.getPath(t))) {
                        vector.add(t)
                    }
                }
            }
            Log.i("SysStorageAdqpterImpl", "getMountedVolumeByStorageVolume -> result:$vector", null)
            Log.i("SysStorageAdqpterImpl", "-----getMountedVolumeByStorageVolume complete----", null)
            vector
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Never returns null; a missing description or a thrown error both give an empty string.
     */
    fun getVolumeDescription(context: Context, storageVolume: StorageVolume): String {
        val str: String? = try {
            if (Build.VERSION.SDK_INT >= 24) {
                storageVolume.getDescription(context.applicationContext)
            } else {
                // Before API 24 the Method is fetched through u_2.publicMethod only while the
                // cache is empty, and it is stored only when non-null, so a null result is fetched
                // again on the next call.
                var getUserLabelMethod = VolumeReflection.getUserLabelMethod
                if (getUserLabelMethod == null) {
                    getUserLabelMethod = u_2.publicMethod(VolumeReflection.storageVolumeClass as Class<*>, "getUserLabel")
                    if (getUserLabelMethod != null) {
                        VolumeReflection.getUserLabelMethod = getUserLabelMethod
                    }
                }
                getUserLabelMethod?.invoke(storageVolume) as? String
            }
        } catch (e: Throwable) {
            Log.w("SysStorageAdqpterImpl", "storage volume(=$storageVolume) invoke 'getBestDescription()' fail.$e", null)
            ""
        }
        return if (str == null || str.isEmpty()) "" else str
    }
}
