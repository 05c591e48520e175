/*
 * Shows six file-category tabs for one storage device in a grid, above a pager whose page follows
 * the focused tab. init finds the device from a serialized device_info extra or, failing that, by
 * matching device_path against StorageRepository's current list. If neither yields a device, it
 * shows a toast and finishes. Tab focus updates anchorView, and focus is restored to anchorView
 * once the grid has laid out. The activity finishes when its device's path is removed and pauses
 * Glide requests in onStop. Back first returns the grid to tab 0.
 */
package ansh0.ehgo4.ex1k8.filemanager.ui.file

import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.filemanager.model.DeviceInfo
import ansh0.ehgo4.ex1k8.filemanager.model.FileTabInfo
import base.BaseDeviceActivity
import app.browser.FileBrowserPageListener
import app.browser.FileTabAdapter
import app.browser.FileTabsAdapter
import com.bumptech.glide.Glide
import app.core.AppHelper
import app.ui.CallbackDispatcher
import app.databinding.DeviceGridBaseBinding
import device.storage.StorageRepository
import app.util.ToastUtils

class FileBrowserActivity : BaseDeviceActivity<DeviceGridBaseBinding>() {

    @JvmField
    var anchorView: View? = null

    override fun createViewBinding(): DeviceGridBaseBinding =
        DataBindingUtil.inflate(layoutInflater, R.layout.activity_file_browser_layout, null, false)

    override fun init() {
        binding.gridView.setOverstepBorderListener(CallbackDispatcher(6, this))
        // 根据上一个页面传递过来的设备信息显示布局
        val deviceInfoExtraData =
            intent.getSerializableExtra("device_info")
        // The serialized extra wins; the path lookup only runs without it, and a path that matches
        // nothing, or an empty list, leaves deviceInfo null.
        val deviceInfo: DeviceInfo? = if (deviceInfoExtraData == null) {
            val devicePath = intent.getStringExtra("device_path")
            // 有多个匹配时取最后一个
            StorageRepository.deviceListFlow.value?.lastOrNull {
                devicePath == it.path
            }
        } else {
            // An extra of any other Serializable type makes this cast throw ClassCastException.
            deviceInfoExtraData as DeviceInfo
        }
        if (deviceInfo == null) {
            ToastUtils.show(AppHelper.instance, 2131886366,
                Toast.LENGTH_SHORT)
            finish()
            return
        }
        binding.deviceInfo = deviceInfo

        // 20dp becomes pixels, rounded by adding 0.5 before truncating: at density 1.33 that is
        // 26.6 + 0.5 = 27.1, giving 27.
        val percent =
            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics) + 0.5f).toInt()
        binding.gridView.setHorizontalSpacing((percent))

        // 填充数据项
        val data = ArrayList<FileTabInfo>()
        // Each entry is title, noHint text, icon and classify key; the "none" and "txt" tabs share
        // one icon.
        data.add(FileTabInfo(getString(2131886456), getString(2131886457), 2131231052, "none"))
        data.add(FileTabInfo(getString(2131886458), getString(2131886459), 2131231051, "apk"))
        data.add(FileTabInfo(getString(2131886468), getString(2131886469), 2131231056, "video"))
        data.add(FileTabInfo(getString(2131886463), getString(2131886464), 2131231055, "picture"))
        data.add(FileTabInfo(getString(2131886460), getString(2131886461), 2131231053, "music"))
        data.add(FileTabInfo(getString(2131886466), getString(2131886467), 2131231052, "txt"))

        val tabAdapter = FileTabAdapter()
        binding.gridView.adapter = tabAdapter
        // 设置数据
        tabAdapter.setData(data)
        // Posted so it runs after the grid has created its children; getChildAt returns null
        // before then.
        binding.gridView.post {
            // An anchor already set by a focus change before this runs is kept, and an empty grid
            // leaves anchorView null.
            if (anchorView == null && !binding.gridView.isEmptyView()) {
                anchorView = binding.gridView.getChildAt(DEFAULT_TAB)
            }

            anchorView?.requestFocusFromTouch()
        }

        // Remembers the last focused tab so that focus restored after layout returns to it, and
        // shows that tab's page.
        tabAdapter.setOnItemFocusChangeListener { position, view ->
            if (view != null && view.hasFocus()) {
                anchorView = view
                // Passing false switches the page without smooth scrolling.
                binding.pager.setCurrentItem(position, false)
            }
        }

        val fileTabsAdapter = FileTabsAdapter(this, this)
        binding.pager.adapter = fileTabsAdapter
        binding.pager.registerOnPageChangeCallback(FileBrowserPageListener(this))
    }

    override fun onPathRemoved(path: String) {
        val deviceInfo = binding.deviceInfo
        // A null device never matches, so only this activity's own device closes it.
        if (path == deviceInfo?.path) {
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // 暂停本页面的图片请求
        Glide.with(this).onStop()
    }

    override fun onBackPressed() {
        // From any other tab, Back only moves the selection to tab 0 and consumes the press; a
        // second Back on tab 0 leaves.
        if (binding.gridView.selectedPosition != 0) {
            binding.gridView.selectedPosition = 0
            return
        }
        super.onBackPressed()
    }

    companion object {
        const val DEFAULT_TAB = 0
    }
}
