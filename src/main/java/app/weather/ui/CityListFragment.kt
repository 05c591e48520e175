/*
 * Hosts a horizontal grid of saved cities with an "add" tile first, plus an overlay whose two
 * buttons delete a city or set and clear the default city. initView wires listeners onto the grid,
 * the buttons and the ViewPager, creates the adapter once, and re-lists cities whenever the
 * repository's regions change. The adapter's selectedListener sets the pager's current item.
 * updateOverlayFor places the overlay at anchorView and picks the default button's label.
 * Visibility changes move focus between the grid and cityTabs.
 */
package app.weather.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import ansh0.ehgo4.ex1k8.R
import app.databinding.ActivityLayoutBinding
import app.adapter.TaggedDelegate
import app.home.setting.ItemClickHandler
import app.support.TaggedWrapper
import app.ui.actions.ItemDiffCallback
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import com.tv.base.ui.BaseVBFragment
import com.tv.libflow.widget.TvSelectedHorizontalGridView
import weather.loader.WeatherRepository

class CityListFragment(
    val cityTabs: TvSelectedHorizontalGridView,
    val viewPager: ViewPager,
    val dataManager: WeatherRepository
) : BaseVBFragment<ActivityLayoutBinding>() {

    /**
     * Passed to every setItems call in refreshCities.
     */
    val decoration = ItemDiffCallback(9)
    /**
     * Source of the overlay's horizontal position in updateOverlayFor; while it is null, the
     * overlay is neither moved nor shown.
     */
    var anchorView: View? = null
    var adapter: CityListAdapterImpl? = null
    /**
     * Kept so that a repeated initView removes the previous listener before adding a new one,
     * leaving a single listener on the pager.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityLayoutBinding {
        return ActivityLayoutBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        binding.cityGrid.itemAnimator = null
        // 48dp, rounded to the nearest pixel
        binding.cityGrid.horizontalSpacing = (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            48f,
            binding.root.context.resources.displayMetrics
        ) + 0.5f).toInt()
        binding.cityGrid.setOverstepBorderListener(TaggedWrapper(9, this))
        pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        pageChangeListener = HomeFetchRoutine(this)
        pageChangeListener?.let { viewPager.addOnPageChangeListener(it) }
        binding.cityGrid.addOnScrollListener(CityScrollListener(this))
        binding.deleteLayout.button.setOnKeyListener(AppListRoutine(this, 0))
        binding.deleteLayout.button.setOnClickListener(CityClickListener(this))
        binding.defaultCityButton.setOnKeyListener(AppListRoutine(this, 1))
        // With the cancel label, this clears the default city; otherwise the selected city becomes
        // the default. A non-String item under the selection changes nothing.
        binding.defaultCityButton.setOnClickListener {
            if (binding.defaultCityButton.text == getString(R.string.cancel_default_city)) {
                TvHomeConfig.setCurCity("")
            } else {
                val focused = (adapter?.getItem(binding.cityGrid.selectedPosition))
                if (focused is String) {
                    TvHomeConfig.setCurCity(focused)
                }
            }
        }
        // Created only once per fragment instance; a recreated view reuses the same adapter and
        // callbacks.
        if (adapter==null){
            adapter=CityListAdapterImpl(dataManager)
            adapter?.callbacks?.selectedListener = {
                viewPager.currentItem=it
            }
            adapter?.callbacks?.mergerListener = TaggedDelegate(8, this)
            adapter?.callbacks?.clickListener = ItemClickHandler(10, this)

        }
        binding.cityGrid.adapter=adapter
        // Tied to the view lifecycle, so it stops when the view is destroyed; the direct call
        // below fills the grid the first time.
        dataManager.regions.observe(viewLifecycleOwner) {
            refreshCities()
        }
        refreshCities()
    }

    /**
     * The list is "add" followed by the repository's selected region codes. Codes [A, B] give
     * [add, A, B], so grid index i ≥ 1 holds code i − 1.
     */
    fun refreshCities() {
        val cityList = ArrayList<String>()
        cityList.add("add")
        cityList.addAll(dataManager.selectedRegionCodes())
        adapter?.setItems(cityList,decoration)
        // Only if focus can move to the default button does this select the first city, return
        // focus to the grid and post a SelectionRunnable.
        if (binding.defaultCityButton.requestFocus()) {
            binding.cityGrid.selectedPosition = 1
            binding.cityGrid.requestFocus()
            binding.cityGrid.post(SelectionRunnable(this@CityListFragment, 0))
        }
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            binding.cityGrid.requestFocus()
        }
        // Runs on every resume, not only the first.
        adapter?.callbacks?.init()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Any exception thrown inside is discarded, such as one from touching binding when no view
        // exists.
        runCatching {
            if(isVisibleToUser){
                binding.cityGrid.requestFocus()
                adapter?.notifyDataSetChanged()
            }else{
                cityTabs.requestFocus()
            }
        }

    }

    companion object {

        /**
         * A null code does nothing. "add" and "location" hide both overlay views. Any other code
         * shows them only when anchorView is set and the grid is idle (scrollState 0); otherwise
         * the overlay keeps its state.
         */
        fun updateOverlayFor(
            fragment: CityListFragment,
            selectedCityCode: String?
        ) {
            if (selectedCityCode == null) {
                return
            }
            if (selectedCityCode == "add" || selectedCityCode == "location") {
                fragment.binding.overlayPanel.visibility = View.GONE
                fragment.binding.overlayMarker.visibility = View.GONE
            } else {
                val overlayAnchor = fragment.anchorView
                if (overlayAnchor != null && fragment.binding.cityGrid.scrollState == 0) {
                    val xy = IntArray(2)
                    overlayAnchor.getLocationOnScreen(xy)
                    val left = xy[0]
                    fragment.binding.overlayPanel.visibility = View.VISIBLE
                    // Panel and marker share the anchor's screen x: a tile at x = 300 shifts both
                    // by 300 px.
                    fragment.binding.overlayPanel.translationX = left.toFloat()
                    if (selectedCityCode == TvHomeConfig.curCity.value) {
                        fragment.binding.defaultCityButton.setText(R.string.cancel_default_city)
                    } else {
                        fragment.binding.defaultCityButton.setText(R.string.set_default_city)
                    }
                    fragment.binding.overlayMarker.visibility = View.VISIBLE
                    fragment.binding.overlayMarker.translationX = left.toFloat()
                }
            }
        }
    }
}
