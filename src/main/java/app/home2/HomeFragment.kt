/*
 * Runs the home screen, which has a top grid, a bottom promote grid and a quick menu. init wires
 * edge-key handlers to each grid. It then polls on IO until the activity is resumed and the top
 * grid has children. Back on the main thread, it plays the entrance animation the first time, or
 * restores focus on later runs. promoteAdapter is shared with ApplyHomeInfoCoroutine, which fills
 * it. App install and change callbacks rebind the promote items that match a package.
 * onShowPromote and onReset put focus on a grid.
 */
package app.home2

import app.quickmenu.QuickMenuCallback
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ansh0.ehgo4.ex1k8.R
import app.util.ToastUtils
import app.maintenance.StartupTaskLambda
import app.core.AppHelper
import app.databinding.HomeMenuBaseBinding
import app.home.AppGridController
import app.home.BaseHomeFragment
import app.home.HomeViewModel
import app.launch.intent.AppJumpHandler
import app.ui.actions.ItemDiffCallback
import app.ui.callbacks.setVisible
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo
import app.util.FocusListener
import app.util.FocusRunnable
import app.util.FocusScopes
import app.wifi.settings.UiActionLambda
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragment : BaseHomeFragment<ViewDataBinding>() {

	/**
	 * This is built in init from the top grid, and its app states are refreshed on app changes and
	 * in onHidePromote.
	 */
	internal var promoteFocus: AppGridController? = null

	/**
	 * This stays null until ApplyHomeInfoCoroutine first sees a non-empty promote list and
	 * installs it as the bottom grid adapter.
	 */
	internal var promoteAdapter: PromoteAdapter? = null

	internal val promoteSpacing: ItemDiffCallback = ItemDiffCallback(4)

	/**
	 * It is saved under "showedAnimation", so a recreated fragment does not replay the entrance
	 * animation.
	 */
	private var animationShown = false

	val homeActivity2: HomeActivity? by lazy {
		requireActivity() as? HomeActivity
	}

	private val bottomFocusScope by lazy {
		FocusScopes.activityScope(
			(binding as HomeMenuBaseBinding).bottomGrid,
			(binding as HomeMenuBaseBinding).rootLayout
		).apply { addListener(FocusListener(0)) }
	}

	/**
	 * This is built on first access because it reads the binding, so it must not be touched before
	 * the view exists.
	 */
	private val focusScope by lazy {
		FocusScopes.activityScope(
			(binding as HomeMenuBaseBinding).topGrid,
			(binding as HomeMenuBaseBinding).rootLayout
		).apply { addListener(FocusListener(0)) }
	}

	override fun createViewBinding(
		inflater: LayoutInflater,
		container: ViewGroup?
	): ViewDataBinding {
		return HomeMenuBaseBinding.inflate(inflater, container, false)
	}

	override fun init() {
		val grid = (binding as HomeMenuBaseBinding).topGrid
		promoteFocus = AppGridController(grid, this, null)
		(binding as HomeMenuBaseBinding).rootLayout.apply {
			this.setHandledVertical(false)
			this.setHandledHorizontal(true)
		}
		(binding as HomeMenuBaseBinding).bottomGrid.setOverstepBorderListener(
			OverstepHandler(
				this, 1
			)
		)
		(binding as HomeMenuBaseBinding).topGrid.setOverstepBorderListener(
			OverstepHandler(
				this, 0
			)
		)
		AppHelper.appState
		// Each pass checks the activity and the grid, then sleeps 50 ms, so at most about 16
		// checks run before it goes on anyway.
		viewModel.viewModelScope.launch(Dispatchers.IO) {
			val start = SystemClock.uptimeMillis()
			// Wait at most 800 ms for the home activity and the promote row to be ready
			while (SystemClock.uptimeMillis() - start < 800L) {
				val home = activity as? HomeActivity
				if (home?.resumed == true && isViewCreate() &&
					(binding as HomeMenuBaseBinding).topGrid.childCount > 0
				) {
					break
				}
				delay(50L)
			}
			withContext(Dispatchers.Main) {
				// The first run animates the top grid in and sets the flag. Later runs instead
				// post a focus restore after 100 ms, unless the layout has already handled focus.
				if (animationShown) {
					if (isViewCreate() && !(binding as HomeMenuBaseBinding).focusHandled && isViewCreate()) {
						(binding as HomeMenuBaseBinding).topGrid.postDelayed(AppRowHolder(this@HomeFragment, 0), 100L)
					}
					(getOutCallback() as HomeActivity?)?.onHomeReady()
				} else {
					if (isViewCreate()) {
						(binding as HomeMenuBaseBinding).topGrid.startLayoutAnimation()
						(binding as HomeMenuBaseBinding).show()
					}
					// The flag is set even when the view is gone, so the animation is not
					// attempted again.
					animationShown = true
					(getOutCallback() as HomeActivity?)?.onHomeReady()
					val tip = (binding as HomeMenuBaseBinding).topDivider
					playAnimation(tip)
				}
			}
		}
		(binding as HomeMenuBaseBinding).quickMenu.bindLifecycleOwner(
			this,
			QuickMenuCallback(this, 0),
			QuickMenuCallback(this, 1),
			null
		)

		lifecycleScope.launchWhenStarted(Navigator(this))
		lifecycleScope.launchWhenStarted(HomeStateCollector(this))
		homeActivity2?.setFocusAnchorListener((binding as HomeMenuBaseBinding).bottomDivider)
	}

	override fun getDisplayView(): View? {
		return (binding as HomeMenuBaseBinding).quickMenu.getWifiView()
	}

	/**
	 * The bottom grid is preferred when its adapter has items, otherwise the top grid is used.
	 * Either way it selects position 0, requests focus and posts a follow-up. Any throwable is
	 * caught and dropped.
	 */
	override fun onShowPromote() {
		try {
			// When not resumed this does nothing, so ApplyHomeInfoCoroutine's call has no effect
			// while paused, and onResume calls it again.
			if (!isResumed()) return
			if ((binding as HomeMenuBaseBinding).bottomGrid.adapter != null && (binding as HomeMenuBaseBinding).bottomGrid.adapter!!.itemCount > 0) {
				(binding as HomeMenuBaseBinding).bottomGrid.setSelectedPosition(0)
				(binding as HomeMenuBaseBinding).bottomGrid.requestFocus()
				(binding as HomeMenuBaseBinding).bottomGrid.post(AppRowHolder(this, 1))
			} else if (
				(binding as HomeMenuBaseBinding).topGrid.adapter != null &&
				(binding as HomeMenuBaseBinding).topGrid.adapter!!.itemCount > 0
			) {
				(binding as HomeMenuBaseBinding).topGrid.setSelectedPosition(0)
				(binding as HomeMenuBaseBinding).topGrid.requestFocus()
				(binding as HomeMenuBaseBinding).topGrid.post(AppRowHolder(this, 2))
			}
		} catch (_: Throwable) {
		}
	}

	/**
	 * Refreshes the top grid's app states, then rebinds every PromoteInfo item in the promote
	 * adapter.
	 */
	override fun onHidePromote() {
		if (promoteFocus != null) {
			promoteFocus!!.refreshAppStates(globalViewModel)
		}
		val r = promoteAdapter
		if (r != null) {
			for (i in 0 until r.itemCount) {
				val custom = r.getItem(i)
				if (custom is PromoteInfo) {
					r.notifyItemChanged(i)
				}
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Flags are restored only on recreation, and a fresh instance keeps the default false.
		if (savedInstanceState != null) {
			animationShown = savedInstanceState.getBoolean("showedAnimation")
			animationStarted = savedInstanceState.getBoolean("tipPlayed")
		}
	}

	override fun onResume() {
		super.onResume()
		val homeInfo = HomeViewModel.homeInfoState.value
		(binding as HomeMenuBaseBinding).topDivider.setVisible(
			homeInfo == null || homeInfo.isShowScreen()
		)
		viewModel.viewModelScope
			.launch(Dispatchers.IO) { StartupTaskLambda(4).invoke() }

		// Focus is placed only when nothing in the layout holds it, so an existing focus survives
		// a resume.
		if (!(binding as HomeMenuBaseBinding).root.hasFocus()) {
			onShowPromote()
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putBoolean("showedAnimation", animationShown)
		outState.putBoolean("tipPlayed", animationStarted)
	}

	/**
	 * Acts only when the removed package equals the "packageName" in promoteInfo's jump value and
	 * that item is inside the adapter.
	 */
	override fun onAppRemoved(pkgName: String) {
		if (promoteInfo != null &&
			pkgName == AppJumpHandler.getJsonString(
				"packageName",
				promoteInfo!!.jumpValue
			)
		) {
			val adapter = promoteAdapter
			val position = adapter?.getPosition(promoteInfo!!)
			// Negative or out-of-range positions are rejected before the view holder lookup.
			if (position != null && position >= 0 && position < promoteAdapter!!.itemCount) {
				ToastUtils.showToast(requireContext(), R.string.app_uninstalled, 0)
				// This can return null when the item is not laid out, which leaves updater null
				// for the install callbacks.
				val holder = (binding as HomeMenuBaseBinding).bottomGrid.findViewHolderForAdapterPosition(
					position
				)
				val updater = (holder as? ItemBridgeAdapter.ViewHolder)?.viewHolder as? PromoteViewHolder
				AppJumpHandler.handleInstallDefault(
					promoteInfo!!.jumpValue,
					UiActionLambda(4, updater),
					AppCardHolder(updater, 0),
					AppCardHolder(updater, 1),
					AppCardHolder(updater, 2)
				)
			}
		}
	}

	/**
	 * Asks the top grid's focus finder to focus inside the root layout, then posts FocusRunnable
	 * on the found view so it runs after the current frame's work.
	 */
	override fun onReset() {
		val scope = focusScope
		val frame = (binding as HomeMenuBaseBinding).rootLayout
		val view = scope.finder.requestFocus(frame)
		view?.postDelayed(FocusRunnable(0, view), 0L)
	}

	/**
	 * Scans every adapter item and rebinds the PromoteInfo entries with jumpType 1 whose JSON
	 * "packageName" equals pkgName. For example, if item 2 has a "packageName" equal to pkgName,
	 * notifyItemChanged(2) runs.
	 */
	override fun onAppChanged(pkgName: String) {
		if (promoteFocus != null) {
			promoteFocus!!.refreshAppStates(globalViewModel)
		}
		val r = promoteAdapter
		// A missing or empty adapter stops the scan after the top grid refresh.
		if (r == null || r.itemCount <= 0) return
		var i = 0
		val n = r.itemCount
		while (i < n) {
			val it = r.getItem(i)
			if (it is PromoteInfo) {
				val promote = it
				if (promote.jumpType == 1) {
					val elem = promote.jumpValue
					// A value that is not an object, or any parse error, gives no package, so one
					// bad item does not stop the scan.
					val jsonStr = try {
						if (elem != null && elem.isJsonObject) {
							val obj = elem as JsonObject
							obj.get("packageName")?.asString ?: ""
						} else ""
					} catch (_: Throwable) {
						""
					}
					if (pkgName == jsonStr) {
						r.notifyItemChanged(i)
					}
				}
			}
			i++
		}
	}
}
