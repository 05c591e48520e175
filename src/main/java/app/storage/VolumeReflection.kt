/*
 * Reaches StorageVolume and StorageManager members by reflection. Each Method is cached in a
 * mutable field after the first non-null lookup. getVolumeList and getPath catch Throwable and
 * return null, and isPrimary2 returns false on failure. StorageVolumeHelper can therefore treat
 * any error as a missing value.
 */
package app.storage

import android.content.Context
import android.os.Build
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.util.Log
import java.lang.reflect.Method
import okio.u_2

object VolumeReflection {

    var getVolumeListMethod: Method? = null

    /**
     * Resolved once on first access through LazyValueSupplier type 0; Kotlin's default lazy mode
     * synchronizes that first computation.
     */
    val storageVolumeClass by lazy(LazyValueSupplier(0))

    fun isPrimary2(storageVolume: StorageVolume): Boolean {
        return runCatching {
            storageVolume.isPrimary
        }.getOrElse {
            it.printStackTrace()
            Log.w("SysStorageAdqpterImpl", "storage volume(=$storageVolume) invoke 'isPrimary()' fail.$it", null)
            false
        }
    }

    var getUserLabelMethod: Method? = null

    // calls StorageManager#getVolumeList through reflection
    fun getVolumeList(context: Context, storageManager: StorageManager): List<StorageVolume>? {
        return try {
            val method = getVolumeListMethod ?: u_2.publicMethod(StorageManager::class.java, "getVolumeList")?.also {
                getVolumeListMethod = it
            }
            (method?.invoke(storageManager) as? Array<StorageVolume>)?.toList()
        } catch (e: Throwable) {
            null
        }
    }

    var getPathMethod: Method? = null

    fun getPath(storageVolume: StorageVolume): String? {
        // The Method is looked up even on API 30 and later, because it is the fallback when
        // directory is null.
        val method = getPathMethod ?: u_2.publicMethod(storageVolumeClass as Class<*>, "getPath")?.also {
            getPathMethod = it
        }
        return try {
            if (Build.VERSION.SDK_INT >= 30) {
                // When directory is null, the reflective call is tried next; if it too yields
                // nothing, the result is null.
                storageVolume.directory?.absolutePath ?: method?.invoke(storageVolume) as? String
            } else {
                method?.invoke(storageVolume) as? String
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            Log.w("SysStorageAdqpterImpl", "ref getPath method fail. $e", null)
            null
        }
    }

}
