/*
 * Drives the promote home page. init wires the grid controller, the quick menu and the per-slot
 * focus, click and key listeners, and starts collectors that feed HomeInfoObserver and the app
 * list. Focus placement runs through onResume, onShowPromote and onReset: it prefers the
 * remembered focusedView, then the visible top slot, then the first grid item. A click resolves
 * the slot's PromoteItemBinding and PromoteInfo and hands them to AppJumpHandler with per-slot
 * callbacks. Package change, removal and hide events recompute slot offsets through
 * ApkInstallHelper.canJumpToPromote, and animationShown and animationStarted survive recreation
 * through the saved instance state.
 */
package app.home.focus

import kotlinx.coroutines.flow.collectLatest
import app.core.AppHelper
import app.databinding.PromoteBinding
import app.databinding.PromoteItemBinding
import app.home.ApkInstallHelper
import app.home.AppGridController
import app.home.BaseHomeFragment
import app.home.HomeViewModel
import app.home.focus.SlotProgressCallback as AppCacheCallback
import app.home.focus.SlotProgressCallback as PromoteViewHolder
import app.home.focus.SlotStateCallback as PromoteItemAction
import app.home.focus.SlotStateCallback as ItemStateBuilder
import app.home.HomePromoteRunnable as FocusRunnable
import app.home.HomeTaskRunner as InstallCompletedRunnable
import app.launch.intent.AppJumpHandler
import app.maintenance.StartupTaskLambda
import app.ui.callbacks.FocusChangeHandler
import app.ui.callbacks.animateScaleAxes
import app.ui.callbacks.setVisible
import app.quickmenu.QuickMenuCallback
import app.ui.CallbackDispatcher
import app.util.ToastUtils
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Home page with four fixed promote slots above the gridView grid. The fragment itself
 * handles focus and clicks for all four slots.
 */
class HomePromoteFragment : BaseHomeFragment<PromoteBinding>(), View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Created in init around gridView and null before then, so every caller uses a safe call.
     */
    var promoteHelper: AppGridController? = null

    var topFrame: FrameLayout? = null
    var bottomFrame: FrameLayout? = null
    /**
     * Resolved on first read and then cached; if first read while the activity is missing or of
     * another type, that null stays cached for the fragment's lifetime.
     */
    private val homeActivityLazy: HomeActivity? by lazy { activity as? HomeActivity }
    /**
     * Saved and restored with the instance state, so a recreated fragment keeps it.
     */
    var animationShown = false

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): PromoteBinding {
        return PromoteBinding.inflate(inflater, parent, false)
    }

    override fun init() {
        (binding as PromoteBinding).apply {
            // Owns gridView's list updates and app-state refreshes; later code reaches the grid
            // contents only through promoteHelper.
            promoteHelper = AppGridController(gridView, this@HomePromoteFragment, FocusChangeHandler(8, this@HomePromoteFragment))
            gridView.setOverstepBorderListener(CallbackDispatcher(2, this@HomePromoteFragment))
            AppHelper.appState
            // Launched in the view model's scope on the IO dispatcher, so its lifetime follows the
            // view model rather than this fragment's view.
            viewModel.viewModelScope.launch(Dispatchers.IO) { HomeEnterDelayLambda(this@HomePromoteFragment).invoke(this) }
            quickMenu.bindLifecycleOwner(
                this@HomePromoteFragment,
                QuickMenuCallback(this@HomePromoteFragment, 4),
                QuickMenuCallback(this@HomePromoteFragment, 5),
                null
            )
            // launchWhenResumed pauses collection while the fragment is below RESUMED, and
            // collectLatest cancels an unfinished HomeInfoObserver run when a newer HomeInfo
            // arrives.
            lifecycleScope.launchWhenResumed { HomeViewModel.homeInfoState.collectLatest(HomeInfoObserver(this@HomePromoteFragment)) }
            lifecycleScope.launchWhenResumed { globalViewModel.appListFlow.collectLatest { promoteHelper?.updateList(it.apps) } }
            // All four containers share this fragment as their focus and click listener;
            // onFocusChange and onClick tell them apart by identity.
            topContainer.onFocusChangeListener = this@HomePromoteFragment
            leftContainer.onFocusChangeListener = this@HomePromoteFragment
            rightContainer.onFocusChangeListener = this@HomePromoteFragment
            bottomContainer.onFocusChangeListener = this@HomePromoteFragment
            topContainer.setOnClickListener(this@HomePromoteFragment)
            leftContainer.setOnClickListener(this@HomePromoteFragment)
            rightContainer.setOnClickListener(this@HomePromoteFragment)
            bottomContainer.setOnClickListener(this@HomePromoteFragment)
            // Each container gets its own HomeKeyListener with a distinct index, 0 to 3, in top,
            // left, right, bottom order.
            topContainer.setOnKeyListener(HomeKeyListener(this@HomePromoteFragment, 0))
            leftContainer.setOnKeyListener(HomeKeyListener(this@HomePromoteFragment, 1))
            rightContainer.setOnKeyListener(HomeKeyListener(this@HomePromoteFragment, 2))
            bottomContainer.setOnKeyListener(HomeKeyListener(this@HomePromoteFragment, 3))
            // Skipped through the safe call when the cached activity is not a HomeActivity.
            homeActivityLazy?.setFocusAnchorListener(viewFocusAnchor)
        }
    }

    override fun getDisplayView(): View? {
        return (binding as PromoteBinding).quickMenu.getWifiView()
    }

    /** 焦点移到顶部推荐位，否则移到列表第一项 */
    override fun onShowPromote() {
        // runCatching swallows any exception thrown while focus moves, and the return inside it
        // leaves onShowPromote itself.
        runCatching {
            // Cleared before focus moves; onFocusChange fills it again only for views this
            // fragment listens to.
            focusedView = null
            // When the fragment is not resumed, nothing is focused, but focusedView is already
            // cleared.
            if (!isResumed) return
            (binding as PromoteBinding).apply {
                when {
                    // The top slot wins whenever it is visible, which HomeInfoObserver decides
                    // from sortNum 1.
                    topContainer.visibility == View.VISIBLE -> {
                        topContainer.requestFocus()
                        // Posted after requestFocus, so FocusRunnable runs on a later main-loop
                        // pass, after the focus change.
                        topContainer.post(FocusRunnable(this@HomePromoteFragment, 0))
                    }
                    // The grid's first item is used only when an adapter exists with at least one
                    // item; with no adapter or zero items, nothing gets focus.
                    gridView.adapter?.itemCount != null && gridView.adapter?.itemCount!! > 0 -> {
                        gridView.setSelectedPosition(0)
                        gridView.requestFocus()
                        gridView.post(FocusRunnable(this@HomePromoteFragment, 1))
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.viewModelScope.launch(Dispatchers.IO) { StartupTaskLambda(6).invoke() }
        (binding as PromoteBinding).pagDownTip.setVisible(HomeViewModel.homeInfoState.value?.isShowScreen() ?: true)
        // This acts only when focus is outside this page: it first tries the last focused view,
        // and calls onShowPromote only if that view is null or refuses focus.
        if (!binding.root.hasFocus()) {
            if (focusedView?.requestFocus() == true) return else onShowPromote()
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        (binding as PromoteBinding).apply {
            // The top slot scales by 1.03 and every other view by 1.08; a null v skips the
            // scaling.
            when (v) {
                topContainer -> {
                    topContainer.animateScaleAxes(hasFocus, 1.03f)
                }
                else -> {
                    v?.animateScaleAxes(hasFocus, 1.08f)
                }
            }
        }
        // This keeps the enlarged view drawn over its overlapping siblings.
        v?.bringToFront()
        // Losing focus leaves focusedView unchanged, so onResume can return to the last focused
        // view.
        if (hasFocus) focusedView = v
    }

    override fun onClick(v: View) {
        // Held in a Ref so that every callback built below shares the slot binding that the when
        // block picks.
        val itemRef = Ref.ObjectRef<PromoteItemBinding>()
        val promoteInfo: PromoteInfo?
        (binding as PromoteBinding).apply {
            // The container's identity picks both the slot binding and its PromoteInfo; any other
            // view, or a slot whose PromoteInfo is null, makes the click do nothing.
            promoteInfo = when (v) {
                topContainer -> {
                    itemRef.element = slotOne
                    firstPromote
                }
                leftContainer -> {
                    itemRef.element = slotTwo
                    secondPromote
                }
                rightContainer -> {
                    itemRef.element = slotThree
                    thirdPromote
                }
                bottomContainer -> {
                    itemRef.element = slotFour
                    fourthPromote
                }
                else -> null
            }
        }
        if (promoteInfo != null) {
            // Each callback is built from the same slot ref with its own numeric code, and success
            // receives this fragment and the clicked PromoteInfo.
            AppJumpHandler.dispatchInstall(
                jumpType = promoteInfo.jumpType,
                imgUrl = promoteInfo.jumpImg,
                jumpValues = promoteInfo.jumpValue,
                manager = childFragmentManager,
                outCallback = AppCacheCallback(itemRef, 2),
                deleteBlock = PromoteItemAction(itemRef, 6),
                createBlock = PromoteItemAction(itemRef, 7),
                appClk = PromoteItemAction(itemRef, 8),
                success = InstallCompletedRunnable(7, this, promoteInfo)
            )
        }
    }

    override fun onAppRemoved(pkgName: String) {
        // This acts only when the removed package equals the packageName read from the current
        // promoteInfo's jumpValue.
        promoteInfo?.let {
            val itemBinding: PromoteItemBinding?
            if (pkgName == AppJumpHandler.getJsonString("packageName", it.jumpValue)) {
                ToastUtils.showToast(requireContext(), R.string.app_removed, 0)
                (binding as PromoteBinding).apply {
                    // Matching uses equals, so a PromoteInfo that is equal to two slots picks the
                    // earlier one; with no match, itemBinding stays null and the callbacks receive
                    // null.
                    itemBinding = when (it) {
                        firstPromote -> slotOne
                        secondPromote -> slotTwo
                        thirdPromote -> slotThree
                        fourthPromote -> slotFour
                        else -> null
                    }
                }
                // Hands the slot's binding to the default install handling through four callbacks
                // that share that binding.
                AppJumpHandler.handleInstallDefault(
                    it.jumpValue,
                    PromoteViewHolder(itemBinding, 2),
                    ItemStateBuilder(itemBinding, 6),
                    ItemStateBuilder(itemBinding, 7),
                    ItemStateBuilder(itemBinding, 8)
                )
            }
        }
    }

    /** 列表有内容时把焦点移到列表 */
    override fun onReset() {
        (binding as PromoteBinding).apply {
            // childCount counts laid-out child views, so an adapter whose items are not laid out
            // yet does not move focus.
            if (gridView.childCount > 0) {
                gridView.requestFocus()
                gridView.post(FocusRunnable(this@HomePromoteFragment, 3))
            }
        }
    }

    // 包名与推荐位跳转的应用一致时刷新该推荐位
    override fun onAppChanged(pkgName: String) {
        // The grid's app states are refreshed on every change, whatever the package; a slot is
        // refreshed only when its package matches.
        promoteHelper?.refreshAppStates(globalViewModel)
        (binding as PromoteBinding).apply {
            val first = firstPromote
            // Only jumpType 1 slots are compared. The name is read from jumpValue's packageName
            // field, and a null jumpValue, a non-object, a missing field or any error while
            // reading it falls back to an empty name, so that slot refreshes only when pkgName is
            // empty too.
            if (first != null && first.jumpType == 1) {
                val jumpValue = first.jumpValue
                val pkg = if (jumpValue != null) {
                    try {
                        if (jumpValue.isJsonObject) (jumpValue as JsonObject).get("packageName")?.asString ?: "" else ""
                    } catch (e: Throwable) {
                        ""
                    }
                } else ""
                if (pkgName == pkg) slotOne.offset = ApkInstallHelper.canJumpToPromote(first)
            }
            val second = secondPromote
            // Same extraction and comparison as the top slot, applied to the left slot.
            if (second != null && second.jumpType == 1) {
                val jumpValue = second.jumpValue
                val pkg = if (jumpValue != null) {
                    try {
                        if (jumpValue.isJsonObject) (jumpValue as JsonObject).get("packageName")?.asString ?: "" else ""
                    } catch (e: Throwable) {
                        ""
                    }
                } else ""
                if (pkgName == pkg) slotTwo.offset = ApkInstallHelper.canJumpToPromote(second)
            }
            val third = thirdPromote
            // Same extraction and comparison, applied to the right slot.
            if (third != null && third.jumpType == 1) {
                val jumpValue = third.jumpValue
                val pkg = if (jumpValue != null) {
                    try {
                        if (jumpValue.isJsonObject) (jumpValue as JsonObject).get("packageName")?.asString ?: "" else ""
                    } catch (e: Throwable) {
                        ""
                    }
                } else ""
                if (pkgName == pkg) slotThree.offset = ApkInstallHelper.canJumpToPromote(third)
            }
            val fourth = fourthPromote
            // Same extraction and comparison, applied to the bottom slot.
            if (fourth != null && fourth.jumpType == 1) {
                val jumpValue = fourth.jumpValue
                val pkg = if (jumpValue != null) {
                    try {
                        if (jumpValue.isJsonObject) (jumpValue as JsonObject).get("packageName")?.asString ?: "" else ""
                    } catch (e: Throwable) {
                        ""
                    }
                } else ""
                if (pkgName == pkg) slotFour.offset = ApkInstallHelper.canJumpToPromote(fourth)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is null on first creation, so both flags keep their defaults; on
        // recreation they are read back under the keys written in onSaveInstanceState.
        savedInstanceState?.run {
            animationShown = getBoolean("showedAnimation")
            animationStarted = getBoolean("tipPlayed")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in onCreate, or the flags reset to false after
        // recreation.
        outState.putBoolean("showedAnimation", animationShown)
        outState.putBoolean("tipPlayed", animationStarted)
    }

    /**
     * Unlike onAppChanged, this recomputes the offset of every filled slot, whatever its jumpType
     * or package.
     */
    override fun onHidePromote() {
        promoteHelper?.refreshAppStates(globalViewModel)
        (binding as PromoteBinding).apply {
            if (firstPromote != null) slotOne.offset = ApkInstallHelper.canJumpToPromote(firstPromote!!)
            if (secondPromote != null) slotTwo.offset = ApkInstallHelper.canJumpToPromote(
                secondPromote!!
            )
            if (thirdPromote != null) slotThree.offset = ApkInstallHelper.canJumpToPromote(thirdPromote!!)
            if (fourthPromote != null) slotFour.offset = ApkInstallHelper.canJumpToPromote(fourthPromote!!)
        }
    }
}

/** The slot click's jump, with the slot's callbacks named after their roles. */
private fun AppJumpHandler.dispatchInstall(
    jumpType: Int,
    imgUrl: String?,
    jumpValues: com.google.gson.JsonElement?,
    manager: androidx.fragment.app.FragmentManager,
    outCallback: (Int) -> Unit,
    deleteBlock: () -> Unit,
    createBlock: () -> Unit,
    appClk: () -> Unit,
    success: () -> Any?
) = dispatchInstall(jumpType, imgUrl, jumpValues, manager, outCallback, deleteBlock, createBlock, appClk) { success() }
