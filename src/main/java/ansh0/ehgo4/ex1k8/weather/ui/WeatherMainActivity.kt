/*
 * Runs a TV weather screen with one tab and one content page per selected region code, plus a
 * trailing "add" entry, and keeps a background pager in step with them. init sets up the tab grid,
 * the content pager and the background pager. It starts region loading on the repository scope,
 * observes the weather and region LiveData through WeatherCallback, and then calls refreshTabs.
 * refreshTabs rebuilds tabNames and pushes the list to all three adapters, restoring the earlier
 * selection by code. selectTab and indexOfTab map a code back to its tab position.
 */
package ansh0.ehgo4.ex1k8.weather.ui

import app.ui.actions.ItemDiffCallback
import app.ui.actions.SelectableAdapterHolder
import android.os.Looper
import android.util.Log
import android.view.View
import app.item.DeferredProvider
import androidx.work.w_2
import ansh0.ehgo4.ex1k8.R
import com.tv.base.ui.BaseVBActivity
import app.databinding.WeatherMainBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.ActivityHolder
import weather.loader.CityStore
import weather.loader.WeatherRepository
import app.appmanager.helpers.LiveDataObserver
import app.weather.ui.BackgroundPagerAdapter
import app.weather.ui.PageTransformer
import app.weather.ui.VersionInfoIdleHandler
import app.weather.ui.WeatherCallback
import app.weather.ui.WeatherPageChangeListener
import app.weather.ui.WeatherPagerAdapter
import app.weather.ui.ViewContract

class WeatherMainActivity : BaseVBActivity<WeatherMainBinding>(), ViewContract {
    // 标签页名称集合
    var tabNames: ArrayList<String>? = null

    /**
     * Resolved lazily on first access, which happens in init.
     */
    val viewModel: WeatherRepository by lazy { DeferredProvider(16, this)() as WeatherRepository }

    @JvmName("viewModelOf")
    fun getViewModel(): WeatherRepository {
        return viewModel
    }

    val pagerAdapter: BackgroundPagerAdapter = BackgroundPagerAdapter()

    var tabAdapter: SelectableAdapterHolder? = null

    val emptyItems: ItemDiffCallback = ItemDiffCallback(10)

    override fun createViewBinding(): WeatherMainBinding {
        var tvBinding = WeatherMainBinding.inflate(layoutInflater)
        return tvBinding
    }
    companion object {
        val initialIndex = 0
        /**
         * Returns -2 both when tabNames is null or empty and when place is absent, so callers
         * cannot tell these cases apart. Unlike selectTab, it leaves the selection unchanged.
         */
        fun indexOfTab(
            weatherMainActivity: WeatherMainActivity,
            place: String
        ): Int {
            // 检查 tabs 是否为空
            if (weatherMainActivity.tabNames.isNullOrEmpty() == true) return -2
            // 遍历 tabs 集合
            for ((index, tab) in weatherMainActivity.tabNames!!.withIndex()) {
                // 如果 tab 的 name 等于指定的名称，则返回索引
                if (tab == place) return index
            }
            // 如果没有找到，则返回 -2
            return -2
        }
    }


    /**
     * 初始化
     */
    override fun init() {
        // Region loading runs on the IO dispatcher inside the repository's scope, so init does not
        // wait for it.
        viewModel.scope.launch(Dispatchers.IO) {
            viewModel.loadRegions()
        }
        // The tab adapter is created only once, so a repeated init keeps the existing adapter and
        // its focus listener.
        if (tabAdapter == null) {
            tabAdapter = SelectableAdapterHolder(3)
            tabAdapter!!.setOnItemFocusChangeListener(
                ActivityHolder(
                    10,
                    this
                )
            )
        }
        binding.hgvTab.setItemAnimator(null)
        binding.hgvTab.layoutManager?.setAutoMeasureEnabled(true)
        binding.hgvTab.setHorizontalSpacing(resources.getDimension(R.dimen.item_space).toInt())
        w_2.i0(binding.viewPagerContent)
        binding.viewPagerContent.setPageTransformer(false, PageTransformer())
        binding.viewPagerContent.addOnPageChangeListener(WeatherPageChangeListener(this))
        binding.hgvTab.setAdapter(tabAdapter)
        viewModel.weatherLive.observe(
            this, LiveDataObserver(
                WeatherCallback(
                    this, 0
                ), 2
            )
        )
        // 初始化背景刷新集合
        w_2.i0(binding.bgVp)
        // The background pager is made unfocusable, so it cannot take focus from the tab grid or
        // the content pager.
        binding.bgVp.setFocusable(false)
        binding.bgVp.setFocusableInTouchMode(false)
        binding.bgVp.setVisibility(View.VISIBLE)
        binding.bgVp.setAdapter(pagerAdapter)

        viewModel.regions.observe(this, LiveDataObserver(WeatherCallback(this, 1), 2))
        // Called only after both pagers and the tab grid have adapters, because it notifies them
        // and sets the selection.
        refreshTabs()
        Looper.myQueue().addIdleHandler(VersionInfoIdleHandler(this))
    }

    /**
     * 重置标签页
     */
    fun refreshTabs() {
        // 设置标签页
        val tabs: ArrayList<String> = getViewModel().selectedRegionCodes()
        // The "add" entry makes the list one longer than the selected codes. Two regions give
        // three tabs and an offscreen page limit of 3.
        tabs.add("add")
        tabNames = tabs
        binding.viewPagerContent.setOffscreenPageLimit(tabs.size)
        // 重置背景Adapter集合
        val items = pagerAdapter.items
        // This comparison checks order and duplicates, so any change to the codes refreshes the
        // background pager.
        if (items == tabs) {
            Log.i("BGPager", "resetList: 数据相同，不刷新")
        } else {
            items.clear()
            items.addAll(tabs)
            pagerAdapter.notifyDataSetChanged()
            Log.i("BGPager", "resetList: 数据不相同，刷新")
        }

        // The selected code is read before setItems replaces the list, so the same region is
        // reselected by code even if its position moved. If it is gone, selectTab falls back to
        // position 0.
        val selected = tabAdapter?.getItem(binding.hgvTab.getSelectedPosition())
        tabAdapter?.setItems(tabs, emptyItems)

        // 重置页面内容集合
        if (binding.viewPagerContent.getAdapter() == null) {
            binding.viewPagerContent.setAdapter(
                WeatherPagerAdapter(
                    this,
                    getSupportFragmentManager()
                )
            )
        } else if (binding.viewPagerContent.getAdapter() is WeatherPagerAdapter) {
            (binding.viewPagerContent.getAdapter() as WeatherPagerAdapter).notifyDataSetChanged()
        }

        if (selected is String) {
            selectTab(selected)
        }
        // While the "tip" preference is false or absent, the hint appears on every refresh and
        // hides itself after 3000 ms if it is still visible.
        if (!CityStore.preferences.getBoolean("tip", false)) {
            binding.ivTip.setVisibility(View.VISIBLE)
            binding.ivTip.postDelayed({
                if (binding.ivTip.getVisibility() == View.VISIBLE) binding.ivTip.setVisibility(
                    View.GONE
                )
            }, 3000)
        }
    }

    /**
     * On any tab but the first, Back jumps the content pager to page 0 without animation. Only
     * from the first tab does it fall through to the default back handling.
     */
    override fun onBackPressed() {
        // 检查当前页是否在第一页
        if (binding.hgvTab.getSelectedPosition() != 0) {
            // 如果在其他页，切换到第一页
            binding.viewPagerContent.setCurrentItem(0, false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus returns to the tab grid on each resume.
        binding.hgvTab.requestFocus()
    }

    /**
     * A city was added: the tabs are rebuilt and the new city's tab selected.
     */
    fun tabAdded(code: String): Int {
        // Tabs are rebuilt first so the new code is already in tabNames when it is looked up. If
        // it is still absent, the first tab is selected and 0 is returned.
        refreshTabs()
        return selectTab(code)
    }

    fun showVersionInfo(type: String, version: String) {
        binding.tvVersion.text = "$type $version"
    }

    /**
     * 选择tab下标，找不到时选中第一个
     */
    fun selectTab(place: String): Int {
        // Defaults to 0, so an unknown place or an empty list selects the first tab. When codes
        // repeat, the first match wins.
        var index = 0
        val names = tabNames
        if (!names.isNullOrEmpty()) {
            for ((i, tab) in names.withIndex()) {
                if (tab == place) {
                    index = i
                    break
                }
            }
        }
        binding.hgvTab.setSelectedPosition(index)
        return index
    }
}
