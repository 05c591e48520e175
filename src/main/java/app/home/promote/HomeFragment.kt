/*
 * Home screen fragment that shows two promote grids and a quick menu on a HomeQuickMenuBinding.
 * init wires the grids' border listeners, binds the app state, starts the startup and load tasks,
 * and links the activity's focus anchor. onShowPromote and onReset move focus into a grid. Package
 * add and remove callbacks are forwarded to the two PromoteGridAdapter helpers. The animation
 * flags survive recreation through the saved bundle, and the companion turns the grid config map
 * into a string in TvHomeConfig.
 */
package app.home.promote

import app.quickmenu.QuickMenuCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.Presenter
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.core.AppHelper
import app.databinding.HomeQuickMenuBinding
import app.home.BaseHomeFragment
import app.home.HomeViewModel
import app.item.ActionRunner
import app.maintenance.StartupTaskLambda
import app.ui.actions.ItemDiffCallback
import app.ui.callbacks.setVisible
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeFragment : BaseHomeFragment<HomeQuickMenuBinding>() {

    /**
     * Saved and restored under the "showedAnimation" key.
     */
    var animationShown = false

    var firstPromoteHelper: PromoteGridAdapter? = null
    var secondPromoteHelper: PromoteGridAdapter? = null

    /**
     * Alias for the inherited promoteInfo; reads and writes go to that same field.
     */
    var promoteInfo2: PromoteInfo?
        get() = promoteInfo
        set(value) { promoteInfo = value }

    var focusedIndex: Int? = -1

    val recycledPool = androidx.recyclerview.widget.RecyclerView.RecycledViewPool()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): HomeQuickMenuBinding {
        return HomeQuickMenuBinding.inflate(inflater, container, false)
    }

    /**
     * Each provider runs its initializer only on first access of value, then keeps the result.
     */
    val homeActivityProvider: Lazy<HomeActivity?> = lazy(HomeLazyValue(this, 0))
    val firstLazyProvider: Lazy<keys.OnKeyHandler> = lazy(HomeLazyValue(this, 1))
    val secondLazyProvider: Lazy<app.util2.OnItemClickListener> = lazy(HomeLazyValue(this, 2))
    val diffCallback = ItemDiffCallback(8)

    override fun init() {
        (binding as HomeQuickMenuBinding).hgvHomePromotePosition1.setOverstepBorderListener(PromoteBorderListener(this, 0))
        (binding as HomeQuickMenuBinding).hgvHomePromotePosition2.setOverstepBorderListener(PromoteBorderListener(this, 1))
        (binding as HomeQuickMenuBinding).state = AppHelper.appState
        // Runs on IO in the view model's scope, so it is cancelled with the view model, not with
        // the fragment's view.
        viewModel.viewModelScope.launch(Dispatchers.IO) { StartupTaskLambda(11).invoke() }
        viewModel.viewModelScope.launch(Dispatchers.IO, block = HomeLoadTask(this, null))
        (binding as HomeQuickMenuBinding).quickMenu.bindLifecycleOwner(this, QuickMenuCallback(this, 12), QuickMenuCallback(this, 13), null)
        lifecycleScope.d(HomeLifecycleTask(this, null))
        (homeActivityProvider.value as HomeActivity?)?.let { activity ->
            activity.setFocusAnchorListener((binding as HomeQuickMenuBinding).viewFocusAnchor)
        }
    }

    override fun getDisplayView(): View? = (binding as HomeQuickMenuBinding).quickMenu.getWifiView()

    override fun onShowPromote() {
        // Focus goes to position 0 of the first grid only when that grid has an adapter with
        // items. The focus runnable is posted so it runs after layout. In every other case the
        // quick menu takes focus.
        if ((binding as HomeQuickMenuBinding).hgvHomePromotePosition1.adapter != null) {
            val itemCount = (binding as HomeQuickMenuBinding).hgvHomePromotePosition1.adapter?.itemCount
            if (itemCount!! > 0) {
                (binding as HomeQuickMenuBinding).hgvHomePromotePosition1.setSelectedPosition(0)
                (binding as HomeQuickMenuBinding).hgvHomePromotePosition1.requestFocus()
                (binding as HomeQuickMenuBinding).hgvHomePromotePosition1.post(PromoteFocusRunnable(this, 0))
                return
            }
        }
        (binding as HomeQuickMenuBinding).quickMenu.fetchFocus()
    }

    override fun onHidePromote() {
        firstPromoteHelper?.refreshPromotes()
        secondPromoteHelper?.refreshPromotes()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is null on first creation, so both flags keep their defaults.
        savedInstanceState?.apply {
            animationShown = getBoolean("showedAnimation")
            animationStarted = getBoolean("tipPlayed")
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.viewModelScope.launch(Dispatchers.IO) { StartupTaskLambda(12).invoke() }
        (binding as HomeQuickMenuBinding).pagDownTip.setVisible(HomeViewModel.homeInfoState.value?.isShowScreen() != false)
        // Focus is moved into the promotes only when focusView does not already hold it.
        if (!(binding as HomeQuickMenuBinding).focusView.hasFocus())
            onShowPromote()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            // super saves its state first, then both flags are added to the same bundle.
            super.onSaveInstanceState(this)
            putBoolean("showedAnimation", animationShown)
            putBoolean("tipPlayed", animationStarted)
        }
    }

    override fun onAppRemoved(pkgName: String) {
        // With no promote shown, a removed package changes nothing.
        val promoteInfo = promoteInfo ?: return
        val jumpValue = promoteInfo.jumpValue
        // packageName stays empty when jumpValue is null, is not an object, lacks "packageName",
        // or throws while parsing. For jumpValue {"packageName":"x"}, removing "x" shows the hint
        // in both grids.
        var packageName = ""
        if (jumpValue != null) {
            try {
                if (jumpValue.isJsonObject) {
                    val element = (jumpValue as JsonObject).get("packageName")
                    if (element != null) {
                        val asString = element.asString
                        if (asString != null) {
                            packageName = asString
                        }
                    }
                }
            } catch (e: Throwable) {
                // 解析失败时按空包名处理
            }
        }
        pkgName.takeIf { it == packageName }?.run {
            secondPromoteHelper?.showItemHint(promoteInfo, (binding as HomeQuickMenuBinding).hgvHomePromotePosition2)
            firstPromoteHelper?.showItemHint(promoteInfo, (binding as HomeQuickMenuBinding).hgvHomePromotePosition1)
        }
    }

    override fun onReset() {
        // The second grid takes focus first if it has children; the first grid is used only when
        // the second is empty.
        if ((binding as HomeQuickMenuBinding).hgvHomePromotePosition2.childCount > 0) {
            (binding as HomeQuickMenuBinding).hgvHomePromotePosition2.requestFocus()
            (binding as HomeQuickMenuBinding).hgvHomePromotePosition2.post(PromoteFocusRunnable(this, 1))
        } else if ((binding as HomeQuickMenuBinding).hgvHomePromotePosition1.childCount > 0) {
            (binding as HomeQuickMenuBinding).hgvHomePromotePosition1.requestFocus()
            (binding as HomeQuickMenuBinding).hgvHomePromotePosition1.post(PromoteFocusRunnable(this, 2))
        }
    }

    override fun onAppChanged(pkgName: String) {
        firstPromoteHelper?.refreshPackage(pkgName)
        secondPromoteHelper?.refreshPackage(pkgName)
    }

    fun runPromoteAction(view: View, info: PromoteInfo, holder: Presenter.ViewHolder, position: Int) {
        // Locked promotes ignore the action.
        if (info.locked())
            return
        val action = app.home.promote.ShowOperationDialogAction(this, info, holder, position, view)
        // An unfocused view is focused first and the action runs 200 ms later, so it follows the
        // focus move; an already focused view runs it at once.
        if (!view.hasFocus()) {
            view.requestFocus()
            view.postDelayed(ActionRunner(19, action), 200L)
        } else {
            action.invoke()
        }
    }

    companion object {

        @JvmField
        val gridConfig = LinkedHashMap<Any, Any>()

        /**
         * Entries are written in insertion order as "key:value," with a trailing comma. For
         * example, {a=1, b=2} becomes "a:1,b:2,", and an empty map stores "".
         */
        fun saveHomeGridConfig() {
            if (gridConfig.isEmpty()) {
                TvHomeConfig.homeGridConfig = ""
            } else {
                val builder = StringBuffer()
                gridConfig.forEach { (key, value) ->
                    builder.append("$key:$value,")
                }
                TvHomeConfig.homeGridConfig = builder.toString()
            }
        }
    }
}
