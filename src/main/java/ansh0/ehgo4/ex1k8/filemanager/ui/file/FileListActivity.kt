/*
 * Hosts a FileListFragment for one folder of a device, titled from the folder path. init reads the
 * device_info, path and tab_info extras and fills binding.name. It then replaces R.id.frame with a
 * fragment whose arguments carry the device, tab, path and a 158dp top margin converted to pixels.
 * The activity finishes when its device's path is removed and pauses Glide requests in onStop.
 */
package ansh0.ehgo4.ex1k8.filemanager.ui.file

import android.os.Bundle
import android.util.TypedValue
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.filemanager.model.DeviceInfo
import ansh0.ehgo4.ex1k8.filemanager.model.FileTabInfo
import base.BaseDeviceActivity
import com.bumptech.glide.Glide
import app.databinding.DeviceNameBinding
import app.filelist.FileListFragment
import java.io.File

class FileListActivity : BaseDeviceActivity<DeviceNameBinding>() {

    override fun createViewBinding(): DeviceNameBinding = DeviceNameBinding.inflate(layoutInflater)

    override fun init() {
        // A missing or mistyped device_info extra makes this cast throw, so callers must always
        // supply one.
        binding.device = intent.getSerializableExtra("device_info") as DeviceInfo
        binding.label = intent.getStringExtra("path")
        // A null or empty path leaves binding.name unset.
        if (!binding.label.isNullOrEmpty()) {
            // The device root shows the device name, not the last path segment.
            if (binding.label == binding.device?.path) {
                binding.name = binding.device?.name
            } else {
                val path = binding.label!!
                val index = path.lastIndexOf(File.separator)
                if (index > -1 && index < path.length - 1) {
                    // The name after the last separator, so "/mnt/usb/Movies" gives "Movies". A
                    // path ending in a separator, or without one, shows the whole label.
                    binding.name = path.substring(index + 1)
                } else {
                    binding.name = binding.label
                }
            }
        }

        // As with the device, a missing tab_info extra makes the cast throw.
        val tabInfo = intent.getSerializableExtra("tab_info") as FileTabInfo
        val path = binding.label
        val deviceInfo = binding.device
        supportFragmentManager.beginTransaction().replace(R.id.frame, FileListFragment().apply {
            arguments = Bundle().apply {
                putSerializable("deviceInfo", deviceInfo)
                putSerializable("tabInfo", tabInfo)
                // The margin uses the same 0.5 rounding as the browser's spacing: 158dp at density
                // 2.0 is 316.5, giving 316.
                putInt("marginTop", (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, this@FileListActivity.binding.root.context.resources.displayMetrics) + 0.5f).toInt())
                putString("path", path)
            }
        }, null).commitAllowingStateLoss()
    }

    override fun onPathRemoved(path: String) {
        val deviceInfo = binding.device
        // Compared against the device from the extras, so removing any other path leaves this
        // screen open.
        if (path == deviceInfo?.path) {
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // 暂停本页面的图片请求
        Glide.with(this).onStop()
    }
}
