/*
 * Shows the files for one device path and tab in a one-column grid, loading them through the view
 * model and rebuilding the adapter each time fileLiveData sends a non-null list. init reads the
 * arguments, sets up the grid, starts a scan only when no items are cached, and picks the scan
 * from whether the indicator view exists and the tab's category. When the indicator exists, focus
 * changes can fill a preview panel through previewTask. The task and the fragment share
 * currentPosition, currentItem and pendingRecord. clearPreview undoes that state. The loading and
 * failure overrides switch the binding's selected flag and the loading view.
 */
package app.filelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.callbacks.fadeIn
import app.browser.FileInfoCallback
import app.browser.FileListAdapter
import app.databinding.FileTabBinding2
import app.databinding.FileTabBinding3
import app.util.ResourceUtils
import app.fileinfo.dispatch.FileInfoDispatcher
import app.fileinfo.FileInfo
import app.fileinfo.scan.CategoryResolver
import app.fileinfo.scan.SpecialCategory
import app.adapter.TaggedDelegate
import app.ui.CallbackDispatcher
import app.skin.FileItemClickListener
import app.wifi.settings.WifiKeyListener
import com.tv.base.ui.BaseDBFragment
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.filemanager.model.DeviceInfo
import ansh0.ehgo4.ex1k8.filemanager.model.FileTabInfo
import java.lang.ref.WeakReference

class FileListFragment : BaseDBFragment<FileListViewModel, FileTabBinding2>() {
    var tabInfo: FileTabInfo? = null
    var deviceInfo: DeviceInfo? = null
    private var marginTop: Int = 0
    var anchorView: View? = null
    var path: String? = null
    /**
     * Callback registered with FileInfoDispatcher for currentItem; removing it needs the same
     * deviceInfo and currentItem, both non-null asserted, so it must be removed before currentItem
     * changes.
     */
    var pendingRecord: FileInfoCallback? = null
    var currentItem: FileInfo? = null
    /**
     * -1 means no row is previewed; FilePreviewTask skips a position equal to this, so resetting
     * it lets the same row be previewed again.
     */
    var currentPosition: Int = -1
    private var lastTip: String = ""

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FileTabBinding2 = FileTabBinding3(
        inflater.inflate(R.layout.fragment_content_layout, container, false)
    )

    override fun init() {
        try {
            // Kept before the arguments are read again, so a change of device path on re-init can
            // be detected.
            val oldDeviceInfo =
                deviceInfo
            deviceInfo =
                arguments?.getSerializable("deviceInfo") as? DeviceInfo
            // A different device path with a live view model drops the cached list, so the
            // empty-list branch below rescans instead of showing the old device's files.
            if (oldDeviceInfo?.path != deviceInfo?.path && viewModelIsInitialized()) {
                (viewModel as FileListViewModel).fileLiveData.value = null
            }
            tabInfo =
                arguments?.getSerializable("tabInfo") as? FileTabInfo
            marginTop = arguments?.getInt("marginTop") ?: 0
            // An empty path falls back to the device's own path when fp is chosen.
            path = arguments?.getString("path") ?: ""

            // Null outside a host with the browser's pager (indicator). That selects the standalone mode below:
            // loadCategoryFiles, no preview and grid focus.
            anchorView = activity?.findViewById(R.id.indicator)
        } catch (ignore: Throwable) {
            // Missing or malformed arguments leave the defaults in place
        }
        (binding as FileTabBinding2).gridView.setNumColumns(1)
        (binding as FileTabBinding2).gridView.setClearSelected(true)
        (binding as FileTabBinding2).gridView.setVerticalSpacing(
            ResourceUtils.dpToPxDefault(1, 24.0f, 0.5f).toInt()
        )
        val layoutParams =
            (binding as FileTabBinding2).divider.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = marginTop

        val vm = (viewModel as FileListViewModel)
        // Null values, such as the reset for a changed device path, are ignored, so the grid keeps
        // its current adapter until a new list arrives.
        vm.fileLiveData.observe(this) { items -> items?.let { setupAdapter(it) } }
        (binding as FileTabBinding2).gridView.setOverstepBorderListener(
            CallbackDispatcher(7, this)
        )

        (binding as FileTabBinding2).tabInfo = tabInfo

        // With path "" and a device path "/storage/usb", the scan root is "/storage/usb"; a
        // non-empty path argument overrides it.
        val fp = if (path.isNullOrEmpty()) deviceInfo?.path else path
        val cc =
            CategoryResolver.resolve(tabInfo?.classify)
        // With no root at all, the fail state is shown and no scan starts.
        if (fp.isNullOrEmpty()) {
            showFailInfo("")
        } else if (vm.fileLiveData.value.isNullOrEmpty()) {
            // A scan requires deviceInfo; a path argument without deviceInfo throws here.
            val di = deviceInfo!!
            if (anchorView == null) {
                vm.launch(true, block = { ScanDirectory(cc, di, fp, vm).scan() })
            } else if (cc is SpecialCategory) {
                // Special tabs gather the files of every scanned category
                vm.launch(true, block = { loadFiles(vm, di, fp) })
            } else {
                vm.launch(true, block = { ScanAndSort(cc, di, fp, vm).run() })
            }
        } else if ((binding as FileTabBinding2).gridView.adapter == null) {
            setupAdapter(vm.fileLiveData.value!!)
        }

        // In standalone mode the grid takes focus only when it already has children to focus.
        if (anchorView == null){
            if ((binding as FileTabBinding2).gridView.childCount > 0){
                (binding as FileTabBinding2).gridView.requestFocus()
            }
        }
    }

    /**
     * Each call builds a new adapter, and the click listener gets this same items list, so clicks
     * refer to the list now shown; setData runs after the adapter is attached.
     */
    fun setupAdapter(items: List<FileInfo>) {
        (binding as FileTabBinding2).setSelected(false)
        val adapter = FileListAdapter()
        adapter.viewModel = viewModel as FileListViewModel
        adapter.setOnItemClickListener(
            FileItemClickListener(
                this,
                items,
                1
            )
        )
        adapter.setOnItemFocusChangeListener(
            TaggedDelegate(24, this)
        )
        adapter.setOnItemKeyListener(
            WifiKeyListener(this, 4)
        )
        (binding as FileTabBinding2).gridView.adapter = adapter
        adapter.setData(items)
    }

    override fun showLoading(tip: String) {
        super.showLoading(tip)
        (binding as FileTabBinding2).setSelected(false)
        (binding as FileTabBinding2).loadingView.showLoading()
    }

    /**
     * The tip is ignored; it only sets the selected flag that setupAdapter and showLoading clear.
     */
    override fun showFailInfo(tip: String) {
        (binding as FileTabBinding2).setSelected(true)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        (binding as FileTabBinding2).loadingView.hideLoading()
    }

    override fun showFailDataInfo(tip: String) {
        super.showFailDataInfo(tip)
        showFailInfo(tip)
    }

    /**
     * Does nothing in standalone mode. The queued preview is removed first, so a pending run
     * cannot show the panel again after it is hidden. currentPosition goes back to -1, and the
     * dispatcher callback is removed while currentItem still names its file.
     */
    fun clearPreview() {
        anchorView?.let {
            (binding as FileTabBinding2).root.removeCallbacks(
                previewTask
            )
            previewTask.position = -1
            previewTask.item = null
            anchorView?.requestFocus()
            (binding as FileTabBinding2).container.visibility = View.GONE
            currentPosition = -1
            pendingRecord?.let { fileInfoCallback ->
                FileInfoDispatcher.removeCallback(
                    deviceInfo!!,
                    currentItem!!,
                    fileInfoCallback
                )
                pendingRecord = null
            }
        }
    }

    /**
     * The grid's first row was left upwards: focus goes back to the tabs.
     */
    fun onReachTop() = clearPreview()

    fun showFileInfoPanel() {
        (binding as FileTabBinding2).container.run {
            // Alpha is reset before fadeIn, so the panel animates from invisible even when it was
            // partly or fully shown.
            alpha = 0f
            fadeIn()
        }
    }

    /**
     * One instance is reused for every preview; clearPreview resets its fields. The weak reference
     * keeps a queued task from holding the fragment.
     */
    val previewTask by lazy {
        FilePreviewTask(
            WeakReference(this)
        )
    }

}
