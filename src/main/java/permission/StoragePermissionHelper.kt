package permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks for storage permissions through a headless fragment, which hears the result and hands the
 * granted and the denied permissions to the callback.
 */
object StoragePermissionHelper {
    fun getStoragePermissions(): Array<String> =
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    fun requestPermissions(
        activity: FragmentActivity,
        permissions: Array<String>,
        callback: (List<String>, List<String>) -> Unit,
        rationale: String?,
        requestCode: Int
    ) {
        val fragment = RequestFragment()
        fragment.permissions = permissions
        fragment.callback = callback
        fragment.requestCode = requestCode
        activity.supportFragmentManager.beginTransaction().add(fragment, "StoragePermissionHelper").commitAllowingStateLoss()
    }

    class RequestFragment : Fragment() {
        var permissions: Array<String> = emptyArray()
        var callback: ((List<String>, List<String>) -> Unit)? = null
        var requestCode = 0

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            @Suppress("DEPRECATION")
            requestPermissions(permissions, requestCode)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val granted = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED }
            val denied = permissions.filterNot { it in granted }
            callback?.invoke(granted, denied)
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
