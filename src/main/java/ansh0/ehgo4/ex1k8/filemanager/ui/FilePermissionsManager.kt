/*
 * Reports true only when READ_EXTERNAL_STORAGE is currently granted, checking through
 * ContextCompat with the given context on every call, nothing cached.
 */
package ansh0.ehgo4.ex1k8.filemanager.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Whether the storage can be read. */
object FilePermissionsManager {
    fun isPermissionGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
}
