/*
 * Runs the TV home screen: a grid of promote tiles next to a quick menu, with focus moving between
 * them. init wires the grid's focus edges, starts background setup, and waits briefly for the host
 * activity and grid before either playing the first-show layout animation or just restoring focus.
 * Each homeInfoState emission goes to PromoteBinder, which fills promoteAdapter. Long presses open
 * OperationDialogFragment, placed over the pressed tile. Package install and removal callbacks
 * refresh the matching tiles. Whether the animation and tip have already played is saved in the
 * instance state, so they do not replay after recreation.
 */
package app.home3

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo
import app.actions.HomeFragmentAction
import app.core.AppHelper
import app.databinding.HomeMenuBinding2
import app.util.ToastUtils
import app.home.BaseHomeFragment
import app.home.HomeViewModel
import app.launch.intent.AppJumpHandler
import app.logs.LogUploader as AppLogger
import app.maintenance.StartupTaskLambda
import app.quickmenu.QuickMenuCallback
import app.ui.actions.ItemDiffCallback
import app.ui.callbacks.setVisible
import app.util.ResourceUtils.dpToPxDefault
import app.wifi.settings.UiActionLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragment : BaseHomeFragment<HomeMenuBinding2>() {
    /**
     * Grid adapter that PromoteBinder creates on the first non-empty promote list; it stays null
     * until then, and onHidePromote and onAppChanged do nothing while it is null.
     */
    var promoteAdapter: HomeFetchRoutine? = null
    /**
     * Saved as "showedAnimation" and restored in onCreate, so a recreated fragment skips the
     * layout animation and only restores focus.
     */
    var animationShown = false
    /**
     * The same instance goes into every setItems call PromoteBinder makes, so it is shared across
     * rebinds.
     */
    val clickTracker = ItemDiffCallback(7)

    /**
     * Resolved once on first use; it is null when the host is not a HomeActivity, and then the
     * focus anchor is not registered.
     */
    private val activityRef by lazy {
        activity as? HomeActivity
    }


    override fun getDisplayView(): View? {
        return binding.quickMenu.getWifiView()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): HomeMenuBinding2 {
        return HomeMenuBinding2.inflate(inflater, container, false)
    }

    override fun init() {
        binding.rootLayout.setHandledVertical(false)
        binding.rootLayout.setHandledHorizontal(true)

        binding.gridView.setHorizontalSpacing(
            dpToPxDefault(1, 48f, 0.5f).toInt(),
        )
        binding.gridView.setVerticalSpacing(0)
        // When focus tries to leave the grid past its edge, it moves to the quick menu instead;
        // returning true consumes the move.
        binding.gridView.setOverstepBorderListener { _, _ ->
            binding.quickMenu.fetchFocus(); true
        }

        AppHelper.getInstance()
        // Setup runs on the IO dispatcher so it never blocks the main thread during init.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            AppHelper.initialize()
            StartupTaskLambda(9).invoke()
        }
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // Wait up to 800 ms until the activity is ready and the grid has children
            val startTime = SystemClock.uptimeMillis()
            // Polls every 50 ms, about 16 times at most; if the conditions are still not met at
            // timeout, it goes on anyway.
            while (SystemClock.uptimeMillis() - startTime < 800) {
                val activity = activity as? HomeActivity
                if (activity?.pendingSwitch == true && isViewCreate() && binding.gridView.childCount > 0) {
                    break
                }
                delay(50)
            }

            withContext(Dispatchers.Main) {
                // After the first show, only focus is restored, and only when the binding is not
                // already focused; the 100 ms post lets the grid settle first.
                if (animationShown) {
                    if (isViewCreate() && !binding.focused) {
                        if (isViewCreate()) {
                            // Re-checking isViewCreate() here has no effect, since the enclosing
                            // condition already required it.
                            binding.gridView.postDelayed({ binding.quickMenu.fetchFocus() }, 100)
                        }
                    }
                    // onHomeReady is signalled in both branches, so the outer callback fires
                    // whether or not the animation runs.
                    getOutCallback()?.onHomeReady()
                } else {
                    if (isViewCreate()) {
                        binding.gridView.startLayoutAnimation()
                        binding.refreshMenu()
                    }
                    // The flag is set before the tip animation starts, so a recreation during the
                    // animation does not replay it.
                    animationShown = true
                    getOutCallback()?.onHomeReady()

                    playAnimation(binding.pagDownTip)
                }
            }
        }
        binding.quickMenu.bindLifecycleOwner(
            this,
            QuickMenuCallback(this, 4),
            QuickMenuCallback(this, 5),
            null,
        )
        // Collection pauses while the fragment is below STARTED, and a new PromoteBinder handles
        // each emitted state.
        lifecycleScope.launchWhenStarted {
            HomeViewModel.homeInfoState.collect { PromoteBinder(this@HomeFragment).bind(it) }
        }

        activityRef?.setFocusAnchorListener(binding.viewFocusAnchor)
    }

    var selectedPromote: PromoteInfo?
        get() = promoteInfo
        set(value) { promoteInfo = value }
    /**
     * Stays -1 until a tile's operation dialog has been opened.
     */
    var selectedIndex: Int? = -1
    /**
     * Locked tiles are ignored. Otherwise the dialog's anchor rectangle starts at the tile's
     * screen position, shrunk by margins scaled to the real screen, and the dialog gets the
     * settings layout only when gridConfigs has an entry for that index.
     */
    fun showOperationDialog(promote: PromoteInfo, imageView: View, index: Int) {
        if (promote.locked()) {
            return
        }
        selectedPromote = promote
        selectedIndex = index
        val manager = childFragmentManager
        // A dialog already held by the child manager under this tag is reused, and show is skipped
        // if it is already added, so repeated long presses do not stack dialogs.
        var dialogFragment = manager.findFragmentByTag("OperationDialogFragment")
        if (dialogFragment !is OperationDialogFragment) {
            AppLogger.log("AndroidAutoSize", "NO CACHE")
            dialogFragment = OperationDialogFragment()
        }

        val location = IntArray(2); imageView.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val width = imageView.width
        val context = requireContext()
        // Margins are scaled from a 1920x1080 design
        val horiMargin = 15f
        // API 30 and later read the current window bounds; older versions fall back to the display
        // metrics width.
        val screenWidth = if (Build.VERSION.SDK_INT >= 30) {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .currentWindowMetrics.bounds.width()
        } else {
            context.resources.displayMetrics.widthPixels
        }
        // On a 1280 px wide screen the margin is 15*1280/1920 = 10 px, so a 300 px tile gives a
        // showWidth of 290.
        val showWidth = width - (horiMargin * screenWidth / 1920).toInt()
        val height = imageView.height
        val heightContext = requireContext()
        val vertMargin = 28f
        val screenHeight = if (Build.VERSION.SDK_INT >= 30) {
            (heightContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .currentWindowMetrics.bounds.height()
        } else {
            heightContext.resources.displayMetrics.heightPixels
        }
        // On a 720 px high screen the vertical margin is 28*720/1080 = 18.67, truncated to 18 px.
        val rectShowIn = ViewBounds(left, top, showWidth, height - (vertMargin * screenHeight / 1080).toInt())
        val hasSettingInfo = !gridConfigs[index.toString()].isNullOrEmpty()
        val action = HomeFragmentAction(5, this)
        dialogFragment.hasLayout = hasSettingInfo
        dialogFragment.enabled = true
        dialogFragment.anchorArea = rectShowIn
        dialogFragment.callback = action
        if (!dialogFragment.isAdded) {
            dialogFragment.show(manager, "OperationDialogFragment")
        }
    }

    override fun onShowPromote() {
        // With no adapter or no items there is nothing to focus in the grid, so focus goes to the
        // quick menu.
        if (binding.gridView.adapter != null && binding.gridView.adapter?.itemCount ?: 0 > 0) {
            binding.gridView.setSelectedPosition(0)
            binding.gridView.requestFocus()
            // The second request is posted so it runs after the selection change has been laid
            // out.
            binding.gridView.post {
                binding.gridView.findViewById<View>(R.id.gridView)?.requestFocus()
            }
        } else {
            binding.quickMenu.fetchFocus()
        }
    }

    override fun onHidePromote() {
        val adapter = promoteAdapter
        // Every PromoteInfo row is rebound so its view can redraw for the hidden state; other item
        // types are left alone.
        if (adapter != null && adapter.itemCount > 0) {
            for (i in 0 until adapter.itemCount) {
                val item = adapter.getItem(i)
                if (item is PromoteInfo) {
                    adapter.notifyItemChanged(i)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            animationShown = savedInstanceState.getBoolean("showedAnimation")
            animationStarted = savedInstanceState.getBoolean("tipPlayed")
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            AppHelper.refreshNetworkState()
        }
        // The tip is shown unless the current state says isShowScreen is false, so a null state
        // still shows it.
        binding.pagDownTip.setVisible(HomeViewModel.homeInfoState.value?.isShowScreen() != false)
        // Focus is pushed only when nothing inside the root holds it, so a returning user keeps
        // their position.
        if (!binding.root.hasFocus()) {
            onShowPromote()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("showedAnimation", animationShown)
        outState.putBoolean("tipPlayed", animationStarted)
    }

    override fun onAppRemoved(pkgName: String) {
        // Only the currently selected promote is checked, by comparing the removed package with
        // the packageName in its jumpValue.
        promoteInfo?.apply {
            val jumpPkgName = AppJumpHandler.getJsonString("packageName", jumpValue)
            if (pkgName == jumpPkgName) {
                val index = promoteAdapter?.getPosition(this)
                // The selected promote must still be in the adapter, or nothing is done.
                if (index == null || index < 0 || index >= promoteAdapter!!.itemCount) {
                    return
                }
                ToastUtils.showToast(requireContext(), R.string.adapter_install_app_not_installed, 0)
                // An off-screen tile has no view holder, so wrapper can be null, and the callbacks
                // receive null.
                val holder = binding.gridView.findViewHolderForAdapterPosition(index)
                val ori = (holder as? ItemBridgeAdapter.ViewHolder)?.viewHolder
                val wrapper = ori as? PromoteItemHolder
                AppJumpHandler.handleInstallDefault(
                    this.jumpValue,
                    UiActionLambda(7, wrapper),
                    PromoteHolderCallback(wrapper, 0),
                    PromoteHolderCallback(wrapper, 1),
                    PromoteHolderCallback(wrapper, 2),
                )
            }
        }
    }

    override fun onReset() {
        if (binding.gridView.childCount > 0) {
            binding.gridView.requestFocus()
            binding.gridView.post { binding.gridView.findViewById<View>(R.id.gridView)?.requestFocus() }
        }
    }

    override fun onAppChanged(pkgName: String) {
        val adapter = promoteAdapter
        if (adapter != null && adapter.itemCount > 0) {
            for (i in 0 until adapter.itemCount) {
                val item = adapter.getItem(i)
                // Only rows with jumpType 1 are matched; their package name comes from the
                // packageName field of a JSON-object jumpValue.
                if (item is PromoteInfo && item.jumpType == 1) {
                    // A missing field or a parsing error gives an empty name instead of throwing,
                    // so that row is simply not matched.
                    val pkName = try {
                        if (item.jumpValue?.isJsonObject == true) item.jumpValue.asJsonObject.get(
                            "packageName",
                        )?.asString
                            ?: "" else ""
                    } catch (t: Throwable) {
                        ""
                    }
                    if (pkgName == pkName) {
                        adapter.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val gridConfigs = LinkedHashMap<String, String>()

        @JvmStatic
        fun saveGridConfig() {
            if (gridConfigs.isEmpty()) {
                TvHomeConfig.homeGridConfig = ""
            } else {
                val config = StringBuffer()
                for ((position, type) in gridConfigs) {
                    config.append("${position}:$type,")
                }
                TvHomeConfig.homeGridConfig = config.toString()
            }
        }
    }
}
