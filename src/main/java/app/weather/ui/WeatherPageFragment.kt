/*
 * Shows one region's weather page: its title, forecast grid and details, and also hands each
 * result to the host activity's background pager. loadWeather binds the repository's weatherByCode
 * cache when it holds the region; otherwise it launches a WeatherFetcher on the IO dispatcher. The
 * fetcher reports back through refreshEvents, whose observer re-reads the cache. The title is
 * rebuilt whenever adcode or provinces change, and the looping loading animation is built lazily
 * on first use.
 */
package app.weather.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.weather.model.Weather
import ansh0.ehgo4.ex1k8.weather.ui.WeatherMainActivity
import app.databinding.WeatherBindingBase
import app.ui.actions.SelectableAdapterHolder
import app.ui.callbacks.fadeIn
import com.tv.base.ui.BaseVBFragment
import app.event.WeatherEventSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import weather.loader.WeatherFetcher
import weather.loader.WeatherRepository

class WeatherPageFragment(
    val dataManager: WeatherRepository,
    val region: String
) : BaseVBFragment<WeatherBindingBase>() {

    /**
     * Set in onAttach and cleared in onDetach.
     */
    private var host: ViewContract? = null
    private var adapter: SelectableAdapterHolder? = null
    private val refreshEvents = WeatherEventSource()
    /**
     * Built on the first access to value, which reads binding, so it needs a view. Alpha falls
     * from 1 to 0.5 over the first half of each cycle and rises back to 1 over the second:
     * fraction 0.2 gives 0.8, and 0.7 gives 0.7.
     */
    private val loadingAnimator = lazy<ObjectAnimator> {
        BackgroundPagerAdapter.createVerticalFlipAnimator(binding.loadingView)
            .apply {
                repeatCount = ObjectAnimator.INFINITE
                duration = 850L
                addUpdateListener {
                    val progress = it.animatedFraction
                    binding.loadingView.alpha = if (progress < 0.5f) 1f - progress else progress
                }
            }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): WeatherBindingBase {
        return WeatherBindingBase.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        // Lets code that holds only the root reach the badge icon as its plain tag and the loading
        // view under R.id.zh_el.
        binding.root.tag = binding.badgeIcon
        binding.root.setTag(R.id.zh_el, binding.loadingView)
        // 111dp, rounded to the nearest pixel
        binding.forecastList.horizontalSpacing = (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            111f,
            binding.root.context.resources.displayMetrics
        ) + 0.5f).toInt()
        dataManager.adcode.observe(this@WeatherPageFragment) {
            bindRegionTitle(region)
        }
        dataManager.provinces.observe(this@WeatherPageFragment) {
            bindRegionTitle(region)
        }
        // The same source is handed to WeatherFetcher. Each event shows what the cache holds; a
        // failed fetch shows the empty page instead of fetching again.
        refreshEvents.observe(this@WeatherPageFragment) {
            showWeather(dataManager.weatherByCode[region])
        }
        loadWeather()
    }

    fun loadWeather() {
        val cached = dataManager.weatherByCode[region]
        if (cached != null) {
            showWeather(cached)
        } else {
            // These flags are set only on a cache miss; the cached path leaves them unchanged.
            binding.isShowForecast = true
            binding.isShowDetails = false
            dataManager.scope.launch(Dispatchers.IO) {
                WeatherFetcher(region, refreshEvents, dataManager).fetch()
            }
        }
    }

    fun startLoading() {
        // Cancelling a running cycle first makes start begin again from fraction 0; alpha is then
        // forced to full.
        if (loadingAnimator.value.isRunning) {
            loadingAnimator.value.cancel()
        }
        loadingAnimator.value.start()
        binding.loadingView.alpha = 1f
        Log.d("Bugli", "init: 2")
    }

    fun bindRegionTitle(region: String) {
        // "add" gets an empty title without a name lookup.
        val resolvedTitle = if (region == "add") "" else dataManager.resolveCityName(region)
        binding.regionTitle = resolvedTitle
    }

    /**
     * Null stands for a missing or failed result; the page still binds it and fades in. With a
     * host, the data, null included, is stored in the pager's weatherByRegion, and the background
     * reloads only if a view is attached for this region.
     */
    fun showWeather(data: Weather?) {
        host?.run {
            // hand the data to the host's background pager and refresh the attached background
            val pager = (this as WeatherMainActivity).pagerAdapter
            val attachedViews = pager.attachedViews
            val attachedData = pager.weatherByRegion
            Log.i(
                "BGPager",
                "onWeatherDataReady: ${pager.items.size} ${attachedViews.size} ${attachedData.size} region=$region weather=$data"
            )
            attachedData[region] = data
            val view = attachedViews[region]
            if (view != null) {
                BackgroundPagerAdapter.loadBackground(view, data)
            }
            for ((key, value) in attachedData) {
                Log.i("BGPager", "attachedData: key=$key value=$value")
            }
            for ((key, value) in attachedViews) {
                Log.i("BGPager", "attachedViews: key=$key value=$value")
            }
        }
        if (region == "location") {
            binding.weatherIcon.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the icon's layout space, unlike GONE.
            binding.weatherIcon.visibility = View.INVISIBLE
        }
        binding.weather = data
        // Forces every binding expression to re-evaluate, not only the weather one.
        binding.invalidateAll()
        if (data == null) {
            binding.root.fadeIn(500L)
        } else {
            // An empty forecast list leaves the grid's adapter and its earlier items unchanged.
            if (data.forecasts.isNotEmpty()) {
                if (adapter == null) {
                    adapter = SelectableAdapterHolder(1)
                    binding.forecastList.adapter = adapter
                }
                adapter?.setData(data.forecasts)
            }
            binding.root.fadeIn(500L)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null if the context is not a ViewContract. showWeather then skips the
        // background update.
        host = context as? ViewContract
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        runCatching {
            // Hiding cancels a running animation. Every other call, including hiding while the
            // animation is idle, reloads weather from the cache or starts a new fetch. Errors are
            // discarded by runCatching.
            if (!isVisibleToUser && loadingAnimator.value.isRunning) {
                loadingAnimator.value.cancel()
            } else {
                loadWeather()
            }
        }
    }
}
