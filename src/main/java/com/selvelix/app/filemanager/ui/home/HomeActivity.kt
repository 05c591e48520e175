/*
 * Hosts a TV home screen where a focusable tab grid drives a ViewPager2 of fragments, and shows a
 * progress tip for remote pushes. In init the grid and pager adapters are created first.
 * HomeItemsCollector then streams the view model's tabs into both adapters. HomeItemCallback turns
 * a grid click into a page change plus a one-time permission check. The activity registers as an
 * upload listener with RemotePushManager in init and unregisters in onDestroy, and all listener
 * callbacks share one tip view and one delayed hide runnable.
 */
package com.selvelix.app.filemanager.ui.home

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import ansh0.ehgo4.ex1k8.R
import com.tv.base.ui.BaseVBActivity
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush.RemotePushManager
import databinding.HomeBinding
import dialog.PermissionDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.maintenance.getSettingsPackage
import app.maintenance.jumpToSpecificPermission
import app.maintenance.canDrawOverlays
import app.support.UploadListener
import gridadapter.ItemBinder
import views.setGridAdapter

class HomeActivity : BaseVBActivity<HomeBinding>(), UploadListener {

    companion object {
        const val START_POSITION = 0
    }

    val viewModel: HomeViewModel by viewModels()
    lateinit var pagerAdapter: HomePagerAdapter

    private var permissionChecked = false

    val itemDiffCallback = { old: HomeTab, new: HomeTab -> old.titleRes == new.titleRes }
    private val progressFormat by lazy { getString(R.string.remote_push_uploading_tip_uploading) }
    /**
     * Posted on the tip container after an error; each path that shows or hides the tip first
     * removes it, so a stale delayed hide cannot close a newer tip.
     */
    private val hideTipAction = Runnable { binding.remotePushTip.tipContainer.visibility = View.GONE }

    override fun createViewBinding() = HomeBinding.inflate(layoutInflater)

    override fun init() {
        // Defaults to true; false makes START_POSITION + 1 the start tab, for both initial focus
        // and the initial page.
        val inLocal = intent.getBooleanExtra("inLocal", true)
        setContentView(binding.root)

        window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener(HomeFocusLogger())

        // Focus is driven by the tab grid, so the pager and its inner list do not take it themselves
        binding.pager.apply {
            isSaveEnabled = false
            isFocusable = false
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            (getChildAt(0) as RecyclerView).apply {
                isFocusable = false
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
        }

        val itemBuilder = ItemBinder(R.layout.item_home_tab)
        itemBuilder.onBind = HomeItemBinder(inLocal)
        itemBuilder.onFocusClick = HomeItemCallback(this@HomeActivity)
        // The grid adapter must exist before the collector runs, because HomeItemsCollector casts
        // binding.grid.adapter.
        binding.grid.setGridAdapter(itemBuilder)

        pagerAdapter = HomePagerAdapter(supportFragmentManager, lifecycle)
        binding.pager.adapter = pagerAdapter

        // Launched only after pagerAdapter is assigned, since the collector reads that lateinit
        // field and lifecycleScope can start the block right away.
        lifecycleScope.launch { HomeItemsCollector(this@HomeActivity, inLocal).collect() }
        binding.pager.registerOnPageChangeCallback(HomePageListener(this))

        showVersionInfo("release", "v1.2.6_43609a8")
        RemotePushManager.listeners.add(this)
    }

    override fun onRemotePushStart() {
        Log.i(null, "RemotePush onRemotePushStart", null)
        binding.remotePushTip.tipContainer.removeCallbacks(hideTipAction)
        binding.remotePushTip.tipContainer.visibility = View.VISIBLE
        // Resets the text to 0 and restores the normal progress drawable, undoing any error look
        // left from an earlier push.
        binding.remotePushTip.tipText.text = String.format(progressFormat, 0)
        binding.remotePushTip.tipProgress.progressDrawable = ContextCompat.getDrawable(this, R.drawable.remote_push_progress_bg)
    }

    override fun onDownloadingFile(file: File, isFinished: Boolean) {
        runCatching {
            Log.i(null, "RemotePush onDownloadingFile-> $file  $isFinished", null)
            // Either direction finishing hides the tip at once.
            if (isFinished) hideUploadTip()
        }.onFailure { it.printStackTrace() }
    }

    override fun onUploadingFile(file: File, isFinished: Boolean) {
        runCatching {
            Log.i(null, "RemotePush onUploadingFile-> $file  $isFinished", null)
            if (isFinished) hideUploadTip()
        }.onFailure { it.printStackTrace() }
    }

    override fun onUploadProgress(progress: Int) {
        runCatching {
            Log.i(null, "RemotePush onUploadingProgressUpdate-> $progress", null)
            // Re-shows the tip even if it was hidden, but leaves the current drawable as it is.
            binding.remotePushTip.tipContainer.visibility = View.VISIBLE
            binding.remotePushTip.tipProgress.progress = progress
            binding.remotePushTip.tipText.text = String.format(progressFormat, progress)
        }.onFailure { it.printStackTrace() }
    }

    override fun onError(error: Throwable) {
        runCatching {
            Log.e(null, "RemotePush onError-> $error", null)
            error.printStackTrace()
            binding.remotePushTip.tipContainer.apply {
                removeCallbacks(hideTipAction)
                // The error tip stays for 3000 ms before hideTipAction hides it.
                postDelayed(hideTipAction, 3000)
            }
            binding.remotePushTip.tipText.text = getString(R.string.remote_push_upload_failed)
            binding.remotePushTip.tipProgress.progressDrawable = ContextCompat.getDrawable(this, R.drawable.remote_push_error_progress_bg)
        }.onFailure { it.printStackTrace() }
    }

    fun maybeRequestPermission(position: Int) {
        if (!permissionChecked && position == START_POSITION) {
            // Reduces to "overlays not allowed, or request never recorded": allowed and already
            // requested skips the dialog, while not allowed shows it every time this check runs.
            if (!canDrawOverlays() || canDrawOverlays() && !TvHomeConfig.hasRequestedPermission()) {
                PermissionDialog.show(this, PermissionDialog.permissions(), { permissions ->
                    jumpToSpecificPermission(permissions, getSettingsPackage())
                    TvHomeConfig.setPermissionRequested(true)
                })
            }
            // Set even when no dialog is shown, so the check runs at most once per activity
            // instance.
            permissionChecked = true
        }
    }

    fun showVersionInfo(type: String, version: String) {
        binding.version.text = "$type $version"
    }

    fun hideUploadTip() {
        binding.remotePushTip.tipContainer.removeCallbacks(hideTipAction)
        binding.remotePushTip.tipContainer.visibility = View.GONE
    }

    override fun onBackPressed() {
        // Back first moves focus to a non-empty grid; only when the grid already has focus, or is
        // empty, does the default back handling run.
        if (((binding.grid.adapter?.itemCount ?: 0) > 0) && !binding.grid.hasFocus()) {
            binding.grid.requestFocus(View.FOCUS_UP)
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        runCatching {
            // Unregistered so later push callbacks no longer reach this destroyed activity's
            // views.
            RemotePushManager.listeners.remove(this)
        }.onFailure { it.printStackTrace() }
        // stop() runs on the IO dispatcher, in the manager's scope, which outlives this activity.
        RemotePushManager.scope.launch(Dispatchers.IO) { RemotePushManager.stop() }
        super.onDestroy()
    }
}
