/*
 * Shows the user's selected wallpapers in a grid, with a title that counts them out of 10 or an
 * empty view when there are none, and an image built from the device IP and the presenter's server
 * port. init wires the views, starts the flow collectors and registers two listeners with the
 * presenter, then launches the config, IP and wallpaper-fetch tasks; onDestroy removes the same
 * listeners and launches cleanup. hideHint is the common reaction to list changes, refresh events
 * and server callbacks. It hides the hint and reveals the QR area. The menu key writes an empty
 * string through TvHomeConfig.setWallpaper and shows a toast.
 */
package ansh0.ehgo4.ex1k8.set.fragment.skin

import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import com.bumptech.glide.g_2
import com.tv.base.ui.BaseDBActivity
import app.databinding.ActivitySwitchSkinBinding as SwitchSkinBinding
import app.ui.actions.ItemDiffCallback
import ext.showToast
import app.cache.MathUtils.Companion.getDeviceIp
import app.skin.AlbumPhotoAdapter
import app.skin.SkinFocusHelper
import app.skin.LifecycleStartedCollector
import kotlinx.coroutines.launch
import app.skin.SkinViewModel
import app.wifi.settings.UiActionLambda
import viewmodel.launchTask
import app.ui.callbacks.addSpacingDecoration

class SwitchSkinActivity : BaseDBActivity<SkinViewModel, SwitchSkinBinding>() {
    private var title: String = ""
    val scrollHelper = ItemDiffCallback(3)
    private val hintRunnable = Runnable { hideHint() }
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Kept in a field so the very instance added to the presenter's listeners in init can be
     * removed by reference in onDestroy. runOnUiThread is needed because hideHint touches views.
     */
    private val serverListener: () -> Unit = { runOnUiThread { hideHint() } }

    override fun createViewDataBinding(): SwitchSkinBinding =
        SwitchSkinBinding.inflate(layoutInflater)

    override fun init() {
        title = getString(R.string.set_wallpaper)
        binding.run {
            skinGrid.isFocusable = false
            skinGrid.isFocusableInTouchMode = false
            val context = root.context
            // Converts 48dp to pixels and rounds by adding 0.5 before truncating; at density 1.33
            // this gives 63.84 + 0.5 = 64.34, so 64 px.
            skinGrid.horizontalSpacing = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 48f, context.resources.displayMetrics
            ) + 0.5f).toInt()
            skinGrid.setOnChildSelectedChangeListener(SkinFocusHelper(this@SwitchSkinActivity))
            skinGrid.setOverstepBorderListener(SkinFocusHelper(this@SwitchSkinActivity))
        }
        binding.wallpaperList.run {
            itemAnimator = null
            // The span count of 4 here must match the last argument to addSpacingDecoration below.
            layoutManager = GridLayoutManager(this@SwitchSkinActivity, 4)
            val application = MainApplication.getInstance()
            val spacing = 48f
            // Both spacing values are the same 48dp converted to pixels.
            addSpacingDecoration(
                (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, spacing, application.resources.displayMetrics
                ) + 0.5f).toInt(),
                (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, spacing, MainApplication.getInstance().resources.displayMetrics
                ) + 0.5f).toInt(),
                4
            )
            layoutManager?.isAutoMeasureEnabled = true
        }
        val adapter = AlbumPhotoAdapter(viewModel, this, lifecycleScope)
        binding.skinGrid.adapter = adapter
        // Read once during init, so the title count and whether the grid or the empty view shows
        // reflect only this snapshot; three items give "title(3/10)".
        val list = viewModel.selectedWallpapers.value
        if (list.isNullOrEmpty()) {
            binding.titleText.text = title
            binding.skinGrid.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.titleText.text = "$title(${list.size}/10)"
            binding.skinGrid.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        }
        // launchWhenResumed delays this single preview load until the activity first reaches
        // RESUMED.
        lifecycleScope.launchWhenResumed { loadWallpaperPreview(binding.qrCode) }
        lifecycleScope.launch { LifecycleStartedCollector(this@SwitchSkinActivity)() }
        lifecycleScope.launchWhenCreated { viewModel.albumPaths.collect { UiActionLambda(3, this@SwitchSkinActivity)(it) } }
        // Each new port value rebuilds the preview so the shown address carries the current port.
        lifecycleScope.launchWhenCreated { viewModel.presenter().port.collect { loadWallpaperPreview(binding.qrCode) } }
        lifecycleScope.launchWhenCreated { viewModel.selectedWallpapers.collect { hideHint() } }
        viewModel.refreshEvent.observe(this) { hideHint() }
        viewModel.presenter().listeners.add(serverListener)
        viewModel.presenter().listeners.add(viewModel.listener)
        viewModel.launchTask(block = { viewModel.skinConfigModule.initConfig() })
        viewModel.launchTask(block = { viewModel.acquireIp() })
        // If the fetch task fails, the server is stopped through onError.
        viewModel.launchTask(
            block = { viewModel.startWallpaperFetchTask() },
            onError = { viewModel.stopServer() }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the exact instances added in init; otherwise the presenter would keep calling
        // into this destroyed activity.
        viewModel.presenter().listeners.remove(viewModel.listener)
        viewModel.presenter().listeners.remove(serverListener)
        viewModel.launchTask(block = { viewModel.cleanupResources() })
    }

    // 隐藏提示并显示二维码区域
    fun hideHint() {
        // Cancels any pending hintRunnable so it cannot run hideHint again later.
        binding.hintLayout.hintView.removeCallbacks(hintRunnable)
        binding.hintLayout.hintView.visibility = View.GONE
        binding.qrCodeLayout.visibility = View.VISIBLE
    }

    fun loadWallpaperPreview(view: ImageView) {
        val root = binding.root
        // A null or empty IP takes the else branch: placeholder background and a cleared image.
        val ip = getDeviceIp(root.context)
        if (!ip.isNullOrEmpty()) {
            binding.background.setBackgroundResource(R.drawable.bg_qrcode)
            // Side length of the bitmap requested below; at density 2.0 it is 382.5 truncated to
            // 382 px.
            val size = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 191f, view.context.resources.displayMetrics
            ) + 0.5f).toInt()
            val address = "$ip:${viewModel.presenter().port.value}"
            view.setImageBitmap(g_2.G(size, "http://$address"))
        } else {
            binding.background.setBackgroundResource(R.drawable.bg_qrcode_placeholder)
            binding.qrCode.setImageBitmap(null)
        }
    }

    /**
     * Returning true consumes the menu key so super never sees it; every other key goes to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean =
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            TvHomeConfig.setWallpaper("")
            showToast(R.string.wallpaper_set_to_default, Toast.LENGTH_SHORT)
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
}
