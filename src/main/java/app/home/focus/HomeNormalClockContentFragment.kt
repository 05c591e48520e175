/*
 * Drives a home screen fragment that shows a quick menu, three promote slots and an app grid fed
 * by flows. init wires up the grid controller, the quick menu, listeners on the four clickable
 * views, and two collectors that run only while the fragment is resumed: home info updates go to
 * HomeInfoUpdateLambda and app lists go to PromoteListUpdateLambda. Focus goes to the left slot
 * when it is visible, otherwise to the first grid item. The last focused view is remembered so
 * focus can be restored on resume. App change, removal and hide callbacks recompute each slot's
 * offset from canJumpToPromote.
 */
package app.home.focus

import kotlinx.coroutines.flow.collectLatest
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import ansh0.ehgo4.ex1k8.ui.home.HomeInfo
import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.databinding.HomeBaseBinding
import app.databinding.PromoteItemBinding
import app.home.ApkInstallHelper
import app.home.BaseHomeFragment
import app.home.AppGridController
import app.home.HomeViewModel
import app.home.promote.d
import app.home.focus.SlotProgressCallback as JumpResultHandler
import app.home.focus.SlotProgressCallback as ItemActionHandler
import app.home.focus.SlotStateCallback as JumpStateHandler
import app.home.focus.SlotStateCallback as ItemClickHandler
import app.home.HomeTaskRunner
import app.home.focus.HomeFocusTask as FocusRunnable
import app.launch.intent.ActivityLauncher
import app.launch.intent.AppJumpHandler
import app.quickmenu.QuickMenuCallback
import app.maintenance.StartupTaskLambda
import app.core.AppHelper as StsManager
import app.util.ToastUtils
import app.ui.CallbackDispatcher
import app.ui.callbacks.FocusChangeHandler
import app.ui.callbacks.animateScaleAxes
import app.ui.callbacks.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Home content fragment with the quick menu, three promote slots and the promote grid.
 */
class HomeNormalClockContentFragment : BaseHomeFragment<HomeBaseBinding>(), View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Saved to and restored from the instance-state bundle under the key showedAnimation.
     */
    var showedAnimation: Boolean = false // Track if animation has been shown
    /**
     * Created in init and used by PromoteListUpdateLambda to push new app lists; while it is null,
     * its safe call skips those updates.
     */
    var promoteAdapter: AppGridController? = null
    private var container: ViewGroup? = null
    private var fullscreenContainer: FrameLayout? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): HomeBaseBinding {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_normal_clock_content, container, false)
    }

    override fun init() {
        // Must exist before the appListFlow collector below starts, because app lists reach the
        // grid only through this controller.
        promoteAdapter = AppGridController(
            binding.menuGridView,
            this,
            FocusChangeHandler(7, this)
        )
        binding.menuGridView.setOverstepBorderListener(CallbackDispatcher(1, this))
        binding.setSystemInfo(StsManager.getSystemInfo())
        // Runs in the view model's scope on the IO dispatcher, so it is not bound to this
        // fragment's lifecycleScope.
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = PromoteReadyWaiter(this)
        )
        binding.quickMenu.bindLifecycleOwner(
            this,
            QuickMenuCallback(this, 2),
            QuickMenuCallback(this, 3),
            null
        )
        // Both collectors run only while the fragment is resumed. collectLatest cancels an
        // unfinished update when a newer value arrives, so only the latest home info or app list
        // is applied.
        lifecycleScope.launchWhenResumed { HomeViewModel.homeInfoState.collectLatest { HomeInfoUpdateLambda(this@HomeNormalClockContentFragment)(it) } }
        lifecycleScope.launchWhenResumed { globalViewModel.appListFlow.collectLatest { PromoteListUpdateLambda(this@HomeNormalClockContentFragment)(it) } }
        // The three promote slots and weatherLayout share this fragment as focus and click
        // listener; onClick and onFocusChange tell them apart by reference identity.
        binding.weatherContainerLeft.onFocusChangeListener = this
        binding.weatherLayout.onFocusChangeListener = this
        binding.weatherFrame.onFocusChangeListener = this
        binding.weatherContainerRight.onFocusChangeListener = this
        binding.weatherContainerLeft.setOnClickListener(this)
        binding.weatherLayout.setOnClickListener(this)
        binding.weatherFrame.setOnClickListener(this)
        binding.weatherContainerRight.setOnClickListener(this)
        binding.weatherContainerLeft.setOnKeyListener(PromoteKeyListener(this, 2))
        binding.weatherLayout.setOnKeyListener(PromoteKeyListener(this, 3))
        binding.weatherFrame.setOnKeyListener(PromoteKeyListener(this, 0))
        binding.weatherContainerRight.setOnKeyListener(PromoteKeyListener(this, 1))
        lifecycleScope.d(FocusAnchorCollector(this))
        homeActivity.value?.setFocusAnchorListener(binding.dividerBottom)
    }

    override fun getDisplayView(): View? {
        return binding.quickMenu.getWifiView()
    }

    /**
     * Sets the default focus: the left slot if it is visible, otherwise the first grid item.
     * Nothing happens if the fragment is not resumed or the grid has no items, and any exception
     * is logged instead of thrown.
     */
    override fun onShowPromote() {
        try {
            val binding: HomeBaseBinding = binding
            if (!this.isResumed) {
                return
            }
            if (binding.weatherContainerLeft.visibility == View.VISIBLE) {
                binding.weatherContainerLeft.requestFocus()
                binding.weatherContainerLeft.post(FocusRunnable(this, 2))
                return
            }
            // A missing or empty adapter leaves no item to select, so focus stays where it is.
            if (binding.menuGridView.adapter == null || binding.menuGridView.adapter!!.itemCount <= 0) {
                return
            }
            binding.menuGridView.setSelectedPosition(0)
            binding.menuGridView.requestFocus()
            binding.menuGridView.post(FocusRunnable(this, 3))
        } catch (th: Throwable) {
            Log.e("HomeNormalClockContentFragment", "homeDefaultFocus", th)
        }
    }

    /**
     * Refreshes grid app states and recomputes the offset of each slot that has bound info from
     * canJumpToPromote; slots without info are left as they are.
     */
    override fun onHidePromote() {
        promoteAdapter?.refreshAppStates(globalViewModel)
        if (binding.promoteInfoLarge != null) {
            binding.promoteBinding
                .setOffset(ApkInstallHelper.canJumpToPromote(binding.promoteInfoLarge))
        }
        if (binding.promoteInfoSmall != null) {
            binding.promoteSmallBinding
                .setOffset(ApkInstallHelper.canJumpToPromote(binding.promoteInfoSmall))
        }
        if (binding.mainPromoteInfo != null) {
            binding.promoteLargeBinding
                .setOffset(ApkInstallHelper.canJumpToPromote(binding.mainPromoteInfo))
        }
    }

    /**
     * Maps the clicked view to its slot binding and promote info. weatherLayout opens a screen
     * through ActivityLauncher instead and leaves promoteInfo null, so no jump is dispatched for
     * it.
     */
    override fun onClick(v: View) {
        var viewBinding: PromoteItemBinding? = null
        var promoteInfo: PromoteInfo? = null
        if (v === binding.weatherContainerLeft) {
            viewBinding = binding.promoteBinding
            promoteInfo = binding.promoteInfoLarge
        } else if (v === binding.weatherLayout) {
            ActivityLauncher.openByTypeWithSource(
                12,
                8,
                StsManager.getAppContext(),
                null
            )
        } else if (v === binding.weatherFrame) {
            viewBinding = binding.promoteSmallBinding
            promoteInfo = binding.promoteInfoSmall
        } else if (v === binding.weatherContainerRight) {
            viewBinding = binding.promoteLargeBinding
            promoteInfo = binding.mainPromoteInfo
        }
        // Every branch that sets promoteInfo also sets viewBinding, so the handlers below receive
        // the clicked slot's binding. A slot with no bound info does nothing.
        if (promoteInfo != null) {
            AppJumpHandler.dispatchInstall(
                promoteInfo.jumpType,
                promoteInfo.jumpImg,
                promoteInfo.jumpValue,
                childFragmentManager,
                JumpResultHandler(viewBinding, 1),
                JumpStateHandler(viewBinding, 3),
                JumpStateHandler(viewBinding, 4),
                JumpStateHandler(viewBinding, 5),
                HomeTaskRunner(
                    6,
                    this,
                    promoteInfo
                )::invoke
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a recreated fragment has a bundle. The keys match those written in
        // onSaveInstanceState, with animationStarted stored under tipPlayed.
        if (savedInstanceState != null) {
            showedAnimation = savedInstanceState.getBoolean("showedAnimation")
            animationStarted = savedInstanceState.getBoolean("tipPlayed")
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (v === binding.weatherContainerLeft) {
            // The left slot scales by 3% and every other view by 8%; for example, a 200 px wide
            // view becomes 206 px or 216 px when focused.
            v.animateScaleAxes(hasFocus, 1.03f)
        } else if (v != null) {
            v.animateScaleAxes(hasFocus, 1.08f)
        }
        // Brings the scaled view to the front so it is drawn above its neighbours.
        v?.bringToFront()
        // Only focus gains are recorded, so focusedView keeps the last focused view after focus
        // leaves, and onResume can restore it.
        if (hasFocus) {
            focusedView = v
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.viewModelScope.launch(Dispatchers.IO) { StartupTaskLambda(5).invoke() }
        val homeInfo: HomeInfo? = HomeViewModel.homeInfoState.value
        // The background shows unless home info exists and says not to show the screen: null info
        // or isShowScreen true gives visible, false gives hidden.
        binding.backgroundView.setVisible(!(homeInfo != null && !homeInfo.isShowScreen()))
        // Focus is restored only if nothing under focusRoot holds it. When there is no remembered
        // view, or that view refuses focus, onShowPromote picks the default target.
        if (!binding.focusRoot.hasFocus()) {
            if (focusedView == null || !focusedView!!.requestFocus()) {
                onShowPromote()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("showedAnimation", showedAnimation)
        outState.putBoolean("tipPlayed", animationStarted)
    }

    override fun onAppRemoved(packageName: String) {
        // When the removed package is the one named in promoteInfo's jump value, a toast is shown
        // and handleInstallDefault gets the handlers for the slot whose info equals promoteInfo.
        // If it equals none of the three, the handlers get a null binding.
        promoteInfo?.let {
            if (packageName == AppJumpHandler.getJsonString("packageName", it.jumpValue)) {
                ToastUtils.showToast(requireContext(), R.string.app_deleted, 0)
                var viewBinding: PromoteItemBinding? = null
                if (it == binding.promoteInfoLarge) {
                    viewBinding = binding.promoteBinding
                } else if (it == binding.promoteInfoSmall) {
                    viewBinding = binding.promoteSmallBinding
                } else if (it == binding.mainPromoteInfo) {
                    viewBinding = binding.promoteLargeBinding
                }
                AppJumpHandler.handleInstallDefault(
                    it.jumpValue,
                    ItemActionHandler(
                        viewBinding,
                        1
                    ),
                    ItemClickHandler(viewBinding, 3),
                    ItemClickHandler(viewBinding, 4),
                    ItemClickHandler(viewBinding, 5)
                )
            }
        }
    }

    override fun onReset() {
        // Only a grid with child views is given focus; an empty grid is left alone.
        if (binding.menuGridView.childCount != 0) {
            binding.menuGridView.requestFocus()
            binding.menuGridView.post(FocusRunnable(
                this,
                0
            ))
        }
    }

    /**
     * Refreshes grid states, then for each slot whose jumpType is 1, reads packageName from its
     * JSON jumpValue. That slot's offset is recomputed only when the name matches the changed
     * package, so a change to the package named in the small slot updates promoteSmallBinding
     * alone.
     */
    override fun onAppChanged(packageName: String) {
        promoteAdapter?.refreshAppStates(globalViewModel)
        if (binding.promoteInfoLarge != null && binding.promoteInfoLarge!!.jumpType == 1) {
            var pkg = ""
            binding.promoteInfoLarge!!.jumpValue?.let {
                // A jumpValue that is not an object or has no packageName leaves pkg unchanged,
                // and exceptions while reading it are ignored; the same holds for the other two
                // slots.
                try {
                    if (it.isJsonObject) {
                        it.asJsonObject.get("packageName")?.asString?.let { pkgStr -> pkg = pkgStr }
                    }
                } catch (ignored: Throwable) {}
            }
            if (packageName == pkg) {
                binding.promoteBinding
                    .setOffset(ApkInstallHelper.canJumpToPromote(binding.promoteInfoLarge))
            }
        }
        if (binding.promoteInfoSmall != null && binding.promoteInfoSmall!!.jumpType == 1) {
            var pkg = ""
            binding.promoteInfoSmall!!.jumpValue?.let {
                try {
                    if (it.isJsonObject) {
                        it.asJsonObject.get("packageName")?.asString?.let { pkgStr -> pkg = pkgStr }
                    }
                } catch (ignored: Throwable) {}
            }
            if (packageName == pkg) {
                binding.promoteSmallBinding
                    .setOffset(ApkInstallHelper.canJumpToPromote(binding.promoteInfoSmall))
            }
        }
        if (binding.mainPromoteInfo != null && binding.mainPromoteInfo!!.jumpType == 1) {
            var pkg = ""
            binding.mainPromoteInfo!!.jumpValue?.let {
                try {
                    if (it.isJsonObject) {
                        it.asJsonObject.get("packageName")?.asString?.let { pkgStr -> pkg = pkgStr }
                    }
                } catch (ignored: Throwable) {}
            }
            if (packageName == pkg) {
                binding.promoteLargeBinding
                    .setOffset(ApkInstallHelper.canJumpToPromote(binding.mainPromoteInfo))
            }
        }
    }
}
