package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import app.databinding.HomeSimpleClockBinding
import app.home.focus.SimplePageEntry
import app.quickmenu.QuickMenuCallback
import com.tv.libflow.widget.OnBackKeyListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okio.u_2

/**
 * Home page of theme type 7 (HomePagerAdapter): fragment_simple_content, a clock and weather header
 * over one row of app cards, with the quick menu on top. Written from its caller and its sibling
 * HomePromoFragment (type 6, the same page on fragment_simple_b_content).
 */
class HomeFragment4 : BaseHomeFragment<HomeSimpleClockBinding>() {

    var promoController: AppGridController? = null
    var animationShown = false

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): HomeSimpleClockBinding =
        DataBindingUtil.inflate(inflater, R.layout.fragment_simple_content, container, false)

    override fun init() {
        promoController = AppGridController(binding.gridView, this, FocusHighlightListener(3))
        // UP leaves the row for the quick menu; DOWN goes to the app page; sideways shakes.
        binding.gridView.setOverstepBorderListener(OnBackKeyListener { direction, view ->
            when (direction) {
                1 -> false
                3 -> {
                    binding.root.findViewById<View>(R.id.pagDownTip)?.visibility = View.GONE
                    (activity as? HomeActivity)?.switchPage(1)
                    true
                }
                else -> {
                    u_2.shakeSideways(view)
                    true
                }
            }
        })
        // The header's clock, date and weather are pushed by the page binding's full pass.
        binding.setClockVisible()
        binding.quickMenu.bindLifecycleOwner(this, QuickMenuCallback(this, 6), QuickMenuCallback(this, 7), null)
        lifecycleScope.launchWhenStarted {
            HomeViewModel.homeInfoState.collectLatest {
                binding.homeInfo = it
                binding.invalidateAll()
            }
        }
        lifecycleScope.launchWhenStarted {
            GlobalRepository.weatherInfo.collectLatest {
                binding.weatherInfo = it
                binding.invalidateAll()
            }
        }
        lifecycleScope.launchWhenStarted {
            globalViewModel.appListFlow.collectLatest { promoController?.updateList(it.apps) }
        }
        // The entry step reports home ready (update check, boot app, notice), as on the other pages.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = SimplePageEntry(this, ::animationShown,
            { binding.gridView }, { binding.root.findViewById(R.id.pagDownTip) }))
        val activityRef = homeActivity.value ?: return
        activityRef.setFocusAnchorListener(binding.root.findViewById(R.id.view_focus_anchor))
    }

    override fun getDisplayView(): View? = binding.quickMenu.getWifiView()

    override fun onShowPromote() {
        // An empty row leaves focus where it is.
        if (binding.gridView.adapter == null || binding.gridView.adapter!!.itemCount <= 0) return
        binding.gridView.setSelectedPosition(0)
        binding.gridView.requestFocus()
        binding.gridView.post { promoController?.setupListeners() }
    }

    override fun onHidePromote() {
        promoController?.refreshAppStates(globalViewModel)
    }

    override fun onResume() {
        super.onResume()
        GlobalRepository.refreshWeather()
        binding.root.findViewById<View>(R.id.pagDownTip)?.visibility =
            if (HomeViewModel.homeInfoState.value?.isShowScreen() == false) View.GONE else View.VISIBLE
        if (!binding.root.hasFocus()) {
            onShowPromote()
        }
    }

    override fun onAppChanged(str: String) {
        promoController?.refreshAppStates(globalViewModel)
    }

    override fun onAppRemoved(str: String) {
        promoController?.refreshAppStates(globalViewModel)
    }

    override fun onReset() {
        if (binding.gridView.childCount > 0) {
            binding.gridView.requestFocus()
            binding.gridView.post { promoController?.setupListeners() }
        }
    }
}
