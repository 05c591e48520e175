/*
 * Hosts a home page with five promote slots above an app grid. init builds the grid controller and
 * starts two started-only collectors: HomeInfo emissions go to HomeInfoCollector, which fills the
 * slots, and app lists go to AppGridController. init also attaches focus, click and key listeners
 * to the slots. rootView holds the last focused slot so onResume can return focus there, and
 * onShowPromote is the fallback that picks the top slot or the grid's first item. Clicks hand the
 * slot's item and item binding to AppJumpHandler, and the app change, removal and hide callbacks
 * recompute slot offsets through ApkInstallHelper.canJumpToPromote.
 */
package app.home.focus

import app.quickmenu.QuickMenuCallback
import kotlinx.coroutines.flow.collectLatest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import app.core.AppHelper
import app.databinding.HomeBinding
import app.databinding.PromoteItemBinding
import app.home.ApkInstallHelper
import app.home.AppGridController
import app.home.BaseHomeFragment
import app.home.HomeEventHandler
import app.home.HomeTaskRunner
import app.home.HomeViewModel
import app.home.focus.SlotProgressCallback as ConfirmLaunchTask
import app.home.focus.SlotProgressCallback as PromoteViewHolder
import app.home.focus.SlotStateCallback as PromoteRefCallback
import app.home.focus.SlotStateCallback as CacheBuilder
import app.home.focus.PostAnimationRunnable as PathSegment
import app.launch.intent.AppJumpHandler
import app.ui.callbacks.animateScaleAxes
import app.ui.callbacks.setVisible
import app.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Home page with up to five promote slots above the app grid gridView. It scales slots on
 * focus, dispatches clicks and refreshes each slot's jump state when apps change.
 */
class HomePromoteFragment2 : BaseHomeFragment<HomeBinding>(),
    View.OnFocusChangeListener,
    View.OnClickListener {

    /**
     * Safe cast evaluated once: it is null when the host activity is another type, and init then
     * skips the focus anchor setup.
     */
    val activityLazy: HomeActivity? by lazy {
        activity as? HomeActivity
    }
    /**
     * Assigned in init, so callers before that see null, hence the safe calls in onHidePromote and
     * onAppChanged.
     */
    private var focusController: AppGridController? = null
    private lateinit var tipContainer: FrameLayout
    /**
     * Restored in onCreate and written in onSaveInstanceState under the key "showedAnimation".
     */
    var animationShown = false

    override fun getDisplayView(): View? = binding.quickMenu.getWifiView()

    /**
     * Clears rootView first so a later onResume does not restore focus to an old slot. It does
     * nothing unless the fragment is resumed. The top slot is preferred; otherwise the grid gets
     * focus only if its adapter has at least one item, and with neither, focus is left alone. Any
     * exception is swallowed.
     */
    override fun onShowPromote() {
        try {
            rootView = null
            if (!isResumed) {
                return
            }
            if (binding.topContainer.visibility == View.VISIBLE) {
                binding.topContainer.requestFocus()
                // Posted after the focus request, so the runnable runs on a later main-thread
                // turn. Its second argument is 1 here, 2 on the grid path and 3 in onReset.
                binding.topContainer.post(PathSegment(this@HomePromoteFragment2, 1))
            } else if (binding.gridView.adapter != null && (binding.gridView.adapter?.itemCount
                    ?: 0) > 0
            ) {
                // Selecting position 0 before requesting focus makes the grid's focus land on its
                // first item.
                binding.gridView.selectedPosition = 0
                binding.gridView.requestFocus()
                binding.gridView.post(PathSegment(this@HomePromoteFragment2, 2))
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Refreshes the grid's app states, then recomputes the offset of every slot whose item on the
     * binding is non-null.
     */
    override fun onHidePromote() {
        focusController?.refreshAppStates(globalViewModel)
        binding.subtitleItem?.let {
            binding.subtitleBinding.setOffset(
                ApkInstallHelper.canJumpToPromote(it)
            )
        }
        binding.firstItem?.let { binding.firstBinding.setOffset(ApkInstallHelper.canJumpToPromote(it)) }
        binding.secondItem?.let { binding.secondBinding.setOffset(ApkInstallHelper.canJumpToPromote(it)) }
        binding.thirdItem?.let { binding.thirdBinding.setOffset(ApkInstallHelper.canJumpToPromote(it)) }
        binding.fourthItem?.let { binding.fourthBinding.setOffset(ApkInstallHelper.canJumpToPromote(it)) }
    }

    /**
     * Maps the clicked view to its slot item and item binding. The binding goes into one
     * Ref.ObjectRef, so all four slot callbacks built below share the same holder. A view that is
     * none of the five slots gives a null info, and nothing is dispatched.
     */
    override fun onClick(v: View?) {
        val ref = Ref.ObjectRef<PromoteItemBinding>()
        val info = when (v) {
            binding.topContainer -> {
                ref.element = binding.subtitleBinding
                binding.subtitleItem
            }
            binding.leftPanel -> {
                ref.element = binding.firstBinding
                binding.firstItem
            }
            binding.rightPanel -> {
                ref.element = binding.secondBinding
                binding.secondItem
            }
            binding.bottomContainer -> {
                ref.element = binding.thirdBinding
                binding.thirdItem
            }
            binding.middleContainer -> {
                ref.element = binding.fourthBinding
                binding.fourthItem
            }
            else -> null
        }
        if (info != null) {
            // Passes the item's jump fields, the child fragment manager, four callbacks sharing
            // ref, and the invoke of a HomeTaskRunner built for this fragment and item.
            AppJumpHandler.dispatchInstall(
                info.jumpType,
                info.jumpImg,
                info.jumpValue,
                childFragmentManager,
                ConfirmLaunchTask(ref, 0),
                PromoteRefCallback(ref, 0),
                PromoteRefCallback(ref, 1),
                PromoteRefCallback(ref, 2),
                HomeTaskRunner(5, this, info)::invoke
            )
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HomeBinding {
        // attachToRoot is false, so the returned root is not yet added to container.
        return HomeBinding.inflate(inflater, container, false)
    }

    /**
     * The grid controller is created first, because the app list collector below feeds it through
     * focusController.
     */
    override fun init() {
        val gridView = binding.gridView
        focusController = AppGridController(gridView, this, WeatherObserver(this))
        binding.gridView.setOverstepBorderListener(HomeEventHandler(2, this))
        AppHelper.appState
        // Launched on the view model's scope rather than the fragment's, on the IO dispatcher.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = AnimationDelayWaiter(this))
        val quickMenu = binding.quickMenu
        quickMenu.bindLifecycleOwner(
            this,
            QuickMenuCallback(this, 0),
            QuickMenuCallback(this, 1),
            null
        )
        // launchWhenStarted suspends this collection while the fragment is below STARTED.
        // collectLatest hands each HomeInfo to a new HomeInfoCollector bound to this fragment.
        lifecycleScope.launchWhenStarted { HomeViewModel.homeInfoState.collectLatest(HomeInfoCollector(this@HomePromoteFragment2)) }
        // Every app list emission replaces the grid controller's list.
        lifecycleScope.launchWhenStarted { globalViewModel.appListFlow.collectLatest { focusController?.updateList(it.apps) } }
        binding.topContainer.onFocusChangeListener = this
        binding.leftPanel.onFocusChangeListener = this
        binding.rightPanel.onFocusChangeListener = this
        binding.bottomContainer.onFocusChangeListener = this
        binding.middleContainer.onFocusChangeListener = this
        binding.topContainer.setOnClickListener(this)
        binding.leftPanel.setOnClickListener(this)
        binding.rightPanel.setOnClickListener(this)
        binding.bottomContainer.setOnClickListener(this)
        binding.middleContainer.setOnClickListener(this)
        // Key listeners go on the top, left, right and middle slots only; bottomContainer gets
        // none.
        binding.topContainer.setOnKeyListener(AppRowHolder(this, 2))
        binding.leftPanel.setOnKeyListener(AppRowHolder(this, 0))
        binding.rightPanel.setOnKeyListener(AppRowHolder(this, 1))
        binding.middleContainer.setOnKeyListener(AppCardHolder())
        // The local copy shadows the lazy property, so the null check allows a direct call.
        val activityLazy = activityLazy
        if (activityLazy != null) {
            val anchorView = binding.viewFocusAnchor
            activityLazy.setFocusAnchorListener(anchorView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a recreated fragment has saved state. getBoolean returns false for a missing key.
        if (savedInstanceState != null) {
            animationShown = savedInstanceState.getBoolean("showedAnimation")
            animationStarted = savedInstanceState.getBoolean("tipPlayed")
        }
    }

    /**
     * The top slot scales by 1.03 and the others by 1.08. bringToFront draws the scaled view over
     * its neighbours. rootView is updated only on gaining focus, so it keeps the last focused view
     * after focus leaves.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (v == binding.topContainer) {
            v.animateScaleAxes(hasFocus, 1.03f)
        } else {
            v?.animateScaleAxes(hasFocus, 1.08f)
        }
        v?.bringToFront()
        if (hasFocus) {
            rootView = v
        }
    }

    override fun onResume() {
        super.onResume()
        // Task 0 refreshes the network state on the IO dispatcher each time the fragment resumes.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = StartupTasks(0))

        val downTipView = binding.pagDownTip
        val homeInfo = HomeViewModel.homeInfoState.value
        // The down tip is hidden only when HomeInfo exists and isShowScreen() returns false. A
        // null HomeInfo or isShowScreen() true leaves it visible.
        downTipView.setVisible(!(homeInfo != null && !homeInfo.isShowScreen()))

        // When the root already holds focus, nothing happens. Otherwise rootView gets the first
        // try, and a null rootView or a refused request falls back to onShowPromote.
        if (!binding.root.hasFocus() && rootView?.requestFocus() != true) {
            onShowPromote()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keys must match the ones read back in onCreate.
        outState.putBoolean("showedAnimation", animationShown)
        outState.putBoolean("tipPlayed", animationStarted)
    }

    /**
     * Acts only when the base class's promoteInfo exists and the "packageName" value read from its
     * jumpValue equals the removed package. Otherwise it returns before the toast.
     */
    override fun onAppRemoved(packageName: String) {
        val promoteInfo = promoteInfo
        if (promoteInfo == null || packageName != AppJumpHandler.getJsonString("packageName", promoteInfo.jumpValue)) {
            return
        }
        ToastUtils.showToast(requireContext(), R.string.app_uninstalled)
        // The when compares with equals and takes the first matching slot. If no slot holds the
        // item, itemBinding stays null and is still passed to the callbacks.
        val itemBinding = when (promoteInfo) {
            binding.subtitleItem -> binding.subtitleBinding
            binding.firstItem -> binding.firstBinding
            binding.secondItem -> binding.secondBinding
            binding.thirdItem -> binding.thirdBinding
            binding.fourthItem -> binding.fourthBinding
            else -> null
        }
        AppJumpHandler.handleInstallDefault(
            promoteInfo.jumpValue,
            PromoteViewHolder(itemBinding, 0),
            CacheBuilder(itemBinding, 0),
            CacheBuilder(itemBinding, 1),
            CacheBuilder(itemBinding, 2)
        )
    }

    override fun onReset() {
        // Does nothing while the grid has no children, so focus is not moved to an empty grid.
        if (binding.gridView.childCount > 0) {
            binding.gridView.requestFocus()
            binding.gridView.post(PathSegment(this@HomePromoteFragment2, 3))
        }
    }

    /**
     * Refreshes the grid, then recomputes the offset of each slot whose item has jumpType 1 and
     * whose jumpValue names the changed package. For jumpValue {"packageName":"com.example.app"}
     * and packageName "com.example.app", that slot's offset is recomputed, while other slots are
     * untouched.
     */
    override fun onAppChanged(packageName: String) {
        if (focusController != null) {
            focusController?.refreshAppStates(globalViewModel)
        }
        // Shared by all five slot blocks. Each block assigns it before comparing, so no value
        // carries over from one slot to the next.
        var packageName1 = ""
        binding.subtitleItem?.let { promoteInfo ->
            if (promoteInfo.jumpType == 1) {
                val jumpValue = promoteInfo.jumpValue

                packageName1 = if (jumpValue != null) {
                    runCatching {
                        // A jumpValue that is not a JSON object, or one with no packageName field,
                        // gives "". If asString throws, for example on a nested object,
                        // runCatching turns that into "" as well.
                        if (jumpValue.isJsonObject) {
                            (jumpValue.asJsonObject)["packageName"]?.asString ?: ""
                        } else {
                            ""
                        }
                    }.getOrDefault("")
                } else {
                    ""
                }
                if (packageName == packageName1) {
                    binding.subtitleBinding.setOffset(ApkInstallHelper.canJumpToPromote(promoteInfo))
                }
            }
        }
        // Same extraction and check as the subtitle slot, applied to the left panel item.
        binding.firstItem?.let { promoteInfo ->
            if (promoteInfo.jumpType == 1) {
                val jumpValue = promoteInfo.jumpValue
                packageName1 = if (jumpValue != null) {
                    runCatching {
                        if (jumpValue.isJsonObject) {
                            (jumpValue.asJsonObject)["packageName"]?.asString ?: ""
                        } else {
                            ""
                        }
                    }.getOrDefault("")
                } else {
                    ""
                }
                if (packageName == packageName1) {
                    binding.firstBinding.setOffset(ApkInstallHelper.canJumpToPromote(promoteInfo))
                }
            }
        }
        // Same check for the right panel item.
        binding.secondItem?.let { promoteInfo ->
            if (promoteInfo.jumpType == 1) {
                val jumpValue = promoteInfo.jumpValue
                packageName1 = if (jumpValue != null) {
                    runCatching {
                        if (jumpValue.isJsonObject) {
                            (jumpValue.asJsonObject)["packageName"]?.asString ?: ""
                        } else {
                            ""
                        }
                    }.getOrDefault("")
                } else {
                    ""
                }
                if (packageName == packageName1) {
                    binding.secondBinding.setOffset(ApkInstallHelper.canJumpToPromote(promoteInfo))
                }
            }
        }
        // Same check for the bottom container item.
        binding.thirdItem?.let { promoteInfo ->
            if (promoteInfo.jumpType == 1) {
                val jumpValue = promoteInfo.jumpValue
                packageName1 = if (jumpValue != null) {
                    runCatching {
                        if (jumpValue.isJsonObject) {
                            (jumpValue.asJsonObject)["packageName"]?.asString ?: ""
                        } else {
                            ""
                        }
                    }.getOrDefault("")
                } else {
                    ""
                }
                if (packageName == packageName1) {
                    binding.thirdBinding.setOffset(ApkInstallHelper.canJumpToPromote(promoteInfo))
                }
            }
        }
        // Same check for the middle container item.
        binding.fourthItem?.let { promoteInfo ->
            if (promoteInfo.jumpType == 1) {
                val jumpValue = promoteInfo.jumpValue
                packageName1 = if (jumpValue != null) {
                    runCatching {
                        if (jumpValue.isJsonObject) {
                            (jumpValue.asJsonObject)["packageName"]?.asString ?: ""
                        } else {
                            ""
                        }
                    }.getOrDefault("")
                } else {
                    ""
                }
                if (packageName == packageName1) {
                    binding.fourthBinding.setOffset(ApkInstallHelper.canJumpToPromote(promoteInfo))
                }
            }
        }
    }
}
