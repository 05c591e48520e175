/*
 * Shows a home page with a grid of promoted apps, a clock and weather header, and a quick menu.
 * init does all the wiring. It sets the grid margins and the key, focus and click listeners, links
 * the clock blur to a global flag, and starts collectors for weather, home info, quick-menu
 * visibility and the grid adapter. It also starts loading the promoted apps in the background.
 * onShowPromote, onResume and onReset decide which view takes focus, then re-register the grid
 * controller's listeners once the focus change has run. Two animation flags are saved and restored
 * across recreation under fixed keys.
 */
package app.home.fragment

import app.quickmenu.QuickMenuCallback
import app.core.AppHelper
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import app.util.ResourceUtils
import app.home.AppGridController
import app.home.FocusHighlightListener
import app.home.BaseHomeFragment
import app.home.HomeViewModel.Companion.homeInfoState
import app.databinding.HomeBaseBinding2
import app.databinding.HomeContentBindingBase
import app.ui.CallbackDispatcher
import app.home.fragment.ActionClickListener
import app.home.fragment.KeyNavListener
import app.home.focus.SimplePageEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomePromoFragment : BaseHomeFragment<ViewDataBinding>() {

    override fun createViewBinding(inflater: LayoutInflater, group: ViewGroup?): ViewDataBinding =
        HomeContentBindingBase.inflate(inflater, group, false)

    var promoController: AppGridController? = null
    private var hasShownAnimation = false

    private val homeActivityLazy = lazy { activity as? HomeActivity }

    override fun init() {

        (binding as HomeContentBindingBase).gridView.apply {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.rightMargin = if (AppHelper.appState.mode == 6)
                    // The right margin is 96dp in mode 6 and 80dp otherwise, and the left margin
                    // copies whichever value was chosen.
                    ResourceUtils.dpToPxDefault(TypedValue.COMPLEX_UNIT_DIP, 96f, 0.5f).toInt()
                else
                    ResourceUtils.dpToPxDefault(TypedValue.COMPLEX_UNIT_DIP, 80f, 0.5f).toInt()
                params.leftMargin = params.rightMargin
            }
        }

        // Later callbacks reach the controller through null-safe calls, so any of them that run
        // before init do nothing.
        promoController = AppGridController((binding as HomeContentBindingBase).gridView, this, null)
        (binding as HomeContentBindingBase).entryView.setOnKeyListener(KeyNavListener(0, this))
        (binding as HomeContentBindingBase).entryView.setOnFocusChangeListener(FocusHighlightListener(3))
        (binding as HomeContentBindingBase).entryView.setOnClickListener(ActionClickListener(0))
        (binding as HomeContentBindingBase).gridView.setOverstepBorderListener(CallbackDispatcher(3, this))

        (binding as HomeContentBindingBase).state = AppHelper.appState

        // Blur is only set up when the host is a HomeActivity, because the blur source view comes
        // from that activity's binding.
        if (requireActivity() is HomeActivity) {

            val activity = requireActivity() as HomeActivity

            val blurView = (activity.binding as HomeBaseBinding2).blurView

            val d1 = (binding as HomeContentBindingBase).clockInclude.clockBlur.setupWith(blurView.normalView).apply {
                setBlurRadius(5f)
            }

            val d3 = (binding as HomeContentBindingBase).clockInclude.altClockBlur.setupWith(blurView.normalView).apply {
                setBlurRadius(5f)
            }

            // Each emitted flag is applied to both clock blur views together, so the two stay in
            // the same state.
            lifecycleScope.launchWhenCreated {
                MainApplication.blurEnabled.collectLatest { enabled ->
                    d3.setBlurEnabled(enabled)
                    d1.setBlurEnabled(enabled)
                }
            }

        }

        // Weather is only bound while the fragment is started; onResume asks for a fresh value,
        // which reaches the header through this collector.
        lifecycleScope.launchWhenStarted {
            val viewModel = globalViewModel
            viewModel.weatherData.collectLatest { weatherInfo ->
                (binding as HomeContentBindingBase).clockInclude.bindWeather(weatherInfo)
            }
        }

        // The home info sets the header's clock style and position (the page binding hands it on);
        // the page shows once its clock is marked visible, as on theme 7.
        (binding as HomeContentBindingBase).setClockVisible()
        lifecycleScope.launchWhenStarted {
            homeInfoState.collectLatest {
                (binding as HomeContentBindingBase).homeInfo = it
                // invalidateAll makes the binding re-evaluate every expression, not just the ones
                // that read homeInfo.
                binding.invalidateAll()
            }
        }

        // The load runs on the view model's scope and IO dispatcher, so its lifetime follows the
        // view model rather than this fragment's view.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            homeViewModelInstance.loadPromoteApps()
        }
        // The entry step reports home ready (update check, boot app, notice), as on the other pages.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = SimplePageEntry(this, ::hasShownAnimation,
            { (binding as HomeContentBindingBase).gridView }, { (binding as HomeContentBindingBase).pagDownTip }))

        (binding as HomeContentBindingBase).quickMenu.bindLifecycleOwner(this, QuickMenuCallback(this, 6), QuickMenuCallback(this, 7), null)

        lifecycleScope.launchWhenStarted {
            // The top border shows only when the menu is visible and the message state has both
            // showBorder and isInSearchMode set. The message state is read as its current value,
            // so a change to it alone does not re-run this block.
            quickMenuSharedViewModel.quickMenuVisibleState.collect { visibleState ->
                val menuSharedState = quickMenuSharedViewModel.quickMenuMessageState.value
                val showBorder = visibleState && menuSharedState.showBorder && menuSharedState.isInSearchMode
                (binding as HomeContentBindingBase).viewBorderTop.isEnabled = false
                (binding as HomeContentBindingBase).viewBorderTop.visibility = if (showBorder) View.VISIBLE else View.GONE
            }
        }

        // A state with no adapter leaves the grid's current adapter in place.
        lifecycleScope.launchWhenStarted {
            homeViewModelInstance.messageState.collect { state ->
                state.adapter?.let { adapter -> (binding as HomeContentBindingBase).gridView.adapter = adapter }
            }
        }

        // This is the last step, so returning early when the host is not a HomeActivity skips
        // nothing else.
        val activityRef = homeActivityLazy.value ?: return
        activityRef.setFocusAnchorListener((binding as HomeContentBindingBase).viewFocusAnchor)
    }

    override fun getDisplayView(): View? = (binding as HomeContentBindingBase).quickMenu.getWifiView()

    /**
     * A null adapter or an itemCount of 0 sends focus to the entry view. With, say, 5 items,
     * position 0 is selected and the grid takes focus. Either way, setupListeners is posted so it
     * runs after the focus request has been handled.
     */
    override fun onShowPromote() {
        if ((binding as HomeContentBindingBase).gridView.adapter == null ||
            (binding as HomeContentBindingBase).gridView.adapter?.itemCount!! <= 0
        ) {
            (binding as HomeContentBindingBase).entryView.requestFocus()
            (binding as HomeContentBindingBase).entryView.post {
                promoController?.setupListeners()
            }
        } else {
            (binding as HomeContentBindingBase).gridView.setSelectedPosition(0)
            (binding as HomeContentBindingBase).gridView.requestFocus()
            (binding as HomeContentBindingBase).gridView.post {
                promoController?.setupListeners()
            }
        }
    }

    override fun onHidePromote() {
        promoController?.refreshAppStates(globalViewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // These keys must match the ones written in onSaveInstanceState; a missing key reads
            // as false.
            hasShownAnimation = it.getBoolean("showedAnimation")
            animationStarted = it.getBoolean("tipPlayed")
        }
    }

    override fun onResume() {
        super.onResume()

        viewModel.viewModelScope.launch(Dispatchers.IO) {
            GlobalRepository.refreshWeather()
        }

        // the page-down tip is hidden only when the home info says the screen is not shown
        (binding as HomeContentBindingBase).pagDownTip.isVisible = homeInfoState.value?.let { info ->
            if (!info.isShowScreen()) {
                // A null home info also leaves the tip visible, through the elvis fallback to
                // true.
                false
            } else {
                true
            }
        } ?: true

        // Focus is only restored when nothing inside the page holds it, so resuming does not move
        // focus the user already placed.
        if (!(binding as HomeContentBindingBase).root.hasFocus()) {
            onShowPromote()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("showedAnimation", hasShownAnimation)
        outState.putBoolean("tipPlayed", animationStarted)
    }

    override fun onAppChanged(packageName: String) {
        // The package name is ignored; every app state in the controller is refreshed against the
        // global view model.
        val ctrl = promoController ?: return
        ctrl.refreshAppStates(globalViewModel)
    }

    override fun onAppRemoved(packageName: String) {
        // unused in promo fragment
    }

    override fun onReset() {
        // childCount counts the grid's laid-out child views, so an empty or not-yet-laid-out grid
        // leaves focus where it is.
        if ((binding as HomeContentBindingBase).gridView.childCount > 0) {
            (binding as HomeContentBindingBase).gridView.requestFocus()
            (binding as HomeContentBindingBase).gridView.post {
                promoController?.setupListeners()
            }
        }
    }
}

/**
 * This file-level extension forwards the weather info, which may be null, to the header binding's
 * generated setter.
 */
private fun app.databinding.WeatherHeaderBinding.bindWeather(info: ansh0.ehgo4.ex1k8.data.model.CurrentWeatherInfo?) = setWeatherInfo(info)
