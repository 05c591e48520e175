/*
 * Shows the pictures passed in the launching intent in a pager, with a thumbnail grid in a menu
 * panel and top and bottom option grids in an info panel. Left and right move the pager only while
 * both panels are hidden; down opens the menu panel and the menu key swaps it for the info panel.
 * Back closes the menu panel, then the info panel, then the screen. The activity is a storage
 * listener from onCreate to onDestroy and finishes when the storage event's path matches its
 * device path.
 */
package ansh0.ehgo4.ex1k8.filemanager.ui.picture

import app.picture.PictureItemListener
import app.picture.ShowPictureFocusRunnable
import app.picture.ShowPictureKeyListener
import app.ui.actions.SelectableAdapterHolder
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import ansh0.ehgo4.ex1k8.filemanager.model.DeviceInfo
import com.tv.base.ui.BaseNoSkinVBActivity
import app.jalvatra.ClickListener
import gallery.OptionAdapter
import gallery.PicturePagerAdapter
import listener.ActivityHolder
import app.databinding.ShowPictureBinding
import app.ui.callbacks.fadeIn
import app.ui.callbacks.fadeOut
import storage.StorageListener
import device.storage.StorageRepository
import app.util.ToastUtils
import app.util.ResourceUtils

class ShowPictureActivity : BaseNoSkinVBActivity<ShowPictureBinding>(), StorageListener {
    var deviceInfo: DeviceInfo? = null
    var file: String? = null
    var files: ArrayList<String>? = null
    var isFileRoot = false
    var menuDefault: ArrayList<String>? = null
    var menuFileRoot: ArrayList<String>? = null
    var menuFileThumbs: ArrayList<String>? = null
    var menuFlip: ArrayList<String>? = null
    var adapter: OptionAdapter? = null
    var menuIndex: Int = 0
    /**
     * Passed to the binding through setDelay during init.
     */
    var delay: Long = 3L
    /**
     * Starts at -1 so that the first updateMode call with mode 0 or 1 always fills the bottom
     * grid.
     */
    var currentMode: Int = -1

    override fun onKeyDown(keyCode: Int, keyEvent: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            binding.menuPanel.fadeOut(visibility = View.GONE)
            binding.infoPanel.fadeIn()
            binding.topGrid.post(ShowPictureFocusRunnable(this, 1))
            return true
        }
        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
            if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // Undoes the +1 offset used when the pager was positioned, so pager item 3
                    // selects thumbnail 2.
                    binding.thumbnailGrid.selectedPosition = binding.picturePager.currentItem - 1
                    binding.menuPanel.fadeIn()
                    binding.thumbnailGrid.post(ShowPictureFocusRunnable(this, 0))
                    return true
                }
            } else if (binding.infoPanel.visibility != View.VISIBLE && binding.menuPanel.visibility != View.VISIBLE) {
                binding.picturePager.setCurrentItem(binding.picturePager.currentItem + 1)
            }
        } else if (binding.infoPanel.visibility != View.VISIBLE && binding.menuPanel.visibility != View.VISIBLE) {
            binding.picturePager.setCurrentItem(binding.picturePager.currentItem - 1)
        }
        // Left and right also reach here after moving the pager, so the base handler still sees
        // them, as it does every key not consumed above.
        return super.onKeyDown(keyCode, keyEvent)
    }

    /**
     * Each press closes only the topmost visible panel; the screen closes only when neither panel
     * is visible.
     */
    override fun onBackPressed() {
        if (binding.menuPanel.visibility == View.VISIBLE) {
            binding.menuPanel.fadeOut(visibility = View.GONE)
        } else if (binding.infoPanel.visibility == View.VISIBLE) {
            binding.infoPanel.fadeOut(visibility = View.GONE)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The event code is ignored. Only the path is compared, and when deviceInfo is null the null
     * path never equals the non-null argument, so the screen stays open.
     */
    override fun onStorageEvent(i: Int, deviceInfo: String) {
        if (deviceInfo == this.deviceInfo?.path) {
            finish()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Must stay paired with the removal in onDestroy, or the repository keeps a reference to a
        // destroyed activity.
        StorageRepository.listeners.add(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        StorageRepository.listeners.remove(this)
    }

    override fun createViewBinding(): ShowPictureBinding {
        val showPictureBinding: ShowPictureBinding =
            DataBindingUtil.inflate(layoutInflater, 2131623975, null, false, null)
        return showPictureBinding
    }

    override fun onResume() {
        super.onResume()
        // Every resume queues another focus runnable with argument 2, run 4 seconds later on the
        // hint view.
        binding.hintView.postDelayed(ShowPictureFocusRunnable(this, 2), 4000L)
    }

    override fun init() {
        binding.topGrid.setOverstepBorderListener(ShowPictureKeyListener(this, 0))
        binding.bottomGrid.setOverstepBorderListener(ShowPictureKeyListener(this, 1))
        // A missing or wrong-typed extra leaves deviceInfo null rather than throwing.
        deviceInfo = intent.getSerializableExtra("device_info") as? DeviceInfo
        file = intent.getStringExtra("path")
        files = intent.getStringArrayListExtra("pictures")
        // A missing or empty list shows a toast and finishes. The return keeps the adapters from
        // being built on an empty list.
        if (files == null || files!!.isEmpty()) {
            ToastUtils.show(this, "\u8fdb\u5165\u5931\u8d25", 0)
            finish()
            return
        }
        val pagerAdapter = PicturePagerAdapter(files)
        binding.picturePager.setAdapter(pagerAdapter)
        if (files != null) {
            // The pager is positioned one past the list index of the requested picture
            var currentIndex = 0
            var index = -1
            // Every match overwrites currentIndex, so a duplicated path resolves to its last
            // position. With no match, including a null file, the pager goes to item 1. For
            // example, files [a, b, c] with file b gives index 1 and pager item 2.
            for (s in files!!) {
                index++
                if (s == file) {
                    currentIndex = index
                }
            }
            binding.picturePager.setCurrentItem(currentIndex + 1, false)
        }
        binding.setDelay(delay)
        val basicGridView = binding.thumbnailGrid
        basicGridView.horizontalSpacing = ResourceUtils.dpToPxDefault(1, 50.0f, 0.5f).toInt()
        // Thumbnails get the full path list in the same order as the pager, which the offset in
        // onKeyDown relies on.
        val selectableAdapterHolder = SelectableAdapterHolder(4)
        selectableAdapterHolder.setOnItemClickListener(PictureItemListener(this, 0))
        selectableAdapterHolder.setOnItemFocusChangeListener(ClickListener(20))
        binding.thumbnailGrid.adapter = selectableAdapterHolder
        if (files != null) {
            selectableAdapterHolder.setData(files!!)
        }
        val basicGridView2 = binding.topGrid
        basicGridView2.horizontalSpacing = ResourceUtils.dpToPxDefault(1, 20.0f, 0.5f).toInt()
        val basicGridView3 = binding.bottomGrid
        basicGridView3.horizontalSpacing = ResourceUtils.dpToPxDefault(1, 20.0f, 0.5f).toInt()
        val selectableAdapterHolder2 = SelectableAdapterHolder(5)
        selectableAdapterHolder2.setOnItemFocusChangeListener(ActivityHolder(25, this))
        binding.topGrid.adapter = selectableAdapterHolder2
        // Built only once, so a later init reuses the same two-entry top menu.
        if (menuFileRoot == null) {
            val arrayList = ArrayList<String>()
            menuFileRoot = arrayList
            arrayList.add(getString(2131886465))
            menuFileRoot?.add(getString(2131886462))
        }
        selectableAdapterHolder2.setData(menuFileRoot!!)
    }

    // Fills the bottom option grid with the menu entries of the given mode
    fun updateMode(mode: Int, force: Boolean) {
        // The same mode without force does nothing, and force rebuilds it. A mode other than 0 or
        // 1 only records currentMode and the selected index, and leaves the bottom grid's data as
        // it was.
        if (currentMode != mode || force) {
            currentMode = mode
            // The option adapter is created and attached to the bottom grid on the first call
            // only, then reused.
            if (adapter == null) {
                val optionAdapter = OptionAdapter()
                optionAdapter.setOnItemClickListener(PictureItemListener(this, 1))
                binding.bottomGrid.adapter = optionAdapter
                adapter = optionAdapter
            }
            if (adapter != null) {
                // The selection comes from menuIndex and is set before the new data.
                adapter!!.selectedIndex = menuIndex
            }
            if (mode != 0) {
                if (mode == 1) {
                    if (menuFileThumbs == null) {
                        val arrayList = ArrayList<String>()
                        menuFileThumbs = arrayList
                        arrayList.add(getString(2131886373))
                        menuFileThumbs?.add(getString(2131886374))
                        menuFileThumbs?.add(getString(2131886372))
                    }
                    adapter?.setData(menuFileThumbs!!)
                }
            } else if (isFileRoot) {
                if (menuFlip == null) {
                    val arrayList2 = ArrayList<String>()
                    menuFlip = arrayList2
                    arrayList2.add(getString(2131886369))
                }
                adapter?.setData(menuFlip!!)
            } else {
                if (menuDefault == null) {
                    val arrayList3 = ArrayList<String>()
                    menuDefault = arrayList3
                    arrayList3.add(getString(2131886371))
                    menuDefault?.add(getString(2131886370))
                }
                adapter?.setData(menuDefault!!)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
