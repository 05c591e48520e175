package ansh0.ehgo4.ex1k8

import android.content.Intent
import ansh0.ehgo4.ex1k8.weather.ui.WeatherMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import weather.loader.CityStore
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import app.weather.ui.CityListFragment
import app.weather.ui.CityPickerDialog
import org.robolectric.shadows.ShadowToast

/** Weather screen (quick menu type 12): tabs of the located and saved cities with their forecasts. */
@RunWith(RobolectricTestRunner::class)
class MiscWeatherTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = TestServers.start()

        /**
         * Builds a forecast body whose city and adcode are the given code. The temperature shows
         * up as the current value, as the first day's high with a 1 appended, and as its low
         * negated, so "7" gives 7, 71 and -7.
         */
        fun weather(code: String, temp: String) = TestServers.api.json(mapOf(
            "adcode" to code, "city" to code, "province" to "",
            "forecasts" to listOf(mapOf("date" to "2026-12-17", "icon" to "", "maxtemp" to "${temp}1", "mintemp" to "-$temp",
                "weather" to "晴", "week" to "四"), mapOf("date" to "2026-12-18", "icon" to "", "maxtemp" to "9", "mintemp" to "1",
                "weather" to "多云", "week" to "五")),
            "lives" to mapOf("bgImg" to "", "humidity" to "30", "icon" to "", "reportTime" to "2026-12-17 12:00:00",
                "temperature" to temp, "weather" to "晴", "windDirection" to "北", "windPower" to "3")))
    }

    private fun start(saved: List<String>): WeatherMainActivity {
        // The empty key answers the forecast request made without a city code, which the location
        // tab uses; its body names 110105, which the app then stores as the located code.
        TestServers.api.forecasts[""] = weather("110105", "7")
        TestServers.api.forecasts["310101"] = weather("310101", "12")
        CityStore.save(saved)
        // No current city, so the tab order starts from location.
        TvHomeConfig.setCurCity("")
        val activity = Robolectric.buildActivity(WeatherMainActivity::class.java, Intent()).setup().get()
        settle()
        return activity
    }

    /**
     * The first CityListFragment the activity holds; its grid drives the add, default and delete
     * actions in the tests below.
     */
    private fun cityList(a: WeatherMainActivity) = a.supportFragmentManager.fragments.filterIsInstance<CityListFragment>().first()

    private fun clickAdd(a: WeatherMainActivity) {
        // Grid position 0 is the add cell: it opens the AddCityDialog picker, or shows the limit
        // toast once nine regions exist.
        cityList(a).binding.cityGrid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle(2)
    }

    @Test
    fun tabsShowLocatedAndSavedCitiesForecasts() {
        val activity = start(listOf("310101"))
        val shown = screen(activity.window.decorView, "weather")
        // Location leads, saved codes follow in CityStore order, and add closes the list.
        assertEquals(listOf("location", "310101", "add"), activity.tabNames)
        assertTrue(TestServers.api.requests.any { it.startsWith("GET /api/weather/forecast?cityCode= -> 200") })
        assertEquals("110105", CityStore.getString("location", null))
        assertTrue(shown, shown.contains("7"))
        // The saved city's data arrives after its page first draws: its current conditions show too.
        assertTrue(shown, shown.contains("晴|12°C|"))
    }

    @Test
    fun addCityFromPickerUpToNine() {
        val activity = start(listOf("310101"))
        clickAdd(activity)
        val picker = activity.supportFragmentManager.findFragmentByTag("AddCityDialog") as CityPickerDialog
        // Selecting the first province fills rvCity; its first city is the one saved as 110100.
        picker.binding.rvProvince.selectedPosition = 0
        settle(2)
        val beijing = picker.binding.rvCity.findViewHolderForAdapterPosition(0)!!.itemView
        beijing.performClick()
        settle()
        // A new code is appended after the existing ones, comma-separated, and gets a tab before
        // add plus its own forecast request.
        assertEquals("310101,110100", CityStore.getString("set_regions", null))
        assertEquals(listOf("location", "310101", "110100", "add"), activity.tabNames)
        assertTrue(TestServers.api.requests.any { it.startsWith("GET /api/weather/forecast?cityCode=110100") })
        // A second click on an already-saved city adds nothing and shows the toast_t4 string.
        beijing.performClick()
        assertEquals(activity.getString(R.string.toast_t4), ShadowToast.getTextOfLatestToast())
        // Nine regions set straight into the view model reach the limit, so the add cell refuses
        // with a toast instead of opening the picker.
        activity.viewModel.regions.value = (1..9).map { "1101%02d".format(it) }
        clickAdd(activity)
        assertEquals("最多添加9个城市", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun setDefaultThenDeleteCity() {
        val activity = start(listOf("310101", "110100"))
        val list = cityList(activity)
        // Counting before the change lets the later check prove a fresh forecast request for
        // 310101 rather than the one from the first load.
        val forecasts = TestServers.api.requests.count { it.startsWith("GET /api/weather/forecast?cityCode=310101") }
        // Tabs are location, 310101, 110100, add; grid position = tab index + 1, so 2 selects
        // 310101 and 3 selects 110100.
        list.binding.cityGrid.selectedPosition = 2
        list.binding.defaultCityButton.performClick()
        settle()
        assertEquals("310101", TvHomeConfig.curCity.value)
        assertTrue(TestServers.api.requests.count { it.startsWith("GET /api/weather/forecast?cityCode=310101") } > forecasts)
        list.binding.cityGrid.selectedPosition = 3
        list.binding.deleteLayout.button.performClick()
        settle()
        // Only 310101 stays saved, and as the default city it now leads the tabs, ahead of
        // location.
        assertEquals("310101", CityStore.getString("set_regions", null))
        assertEquals(listOf("310101", "location", "add"), activity.tabNames)
    }

    @Test
    fun homeHeaderShowsSavedCityWeather() {
        // The home header reads weather/v2/info keyed by the current city code, not the forecast
        // endpoint.
        TestServers.api.weather["310101"] = TestServers.api.json(mapOf("temp" to "23", "weather" to "晴", "weatherType" to 1, "weatherImg" to "", "city" to "上海"))
        TvHomeConfig.setCurCity("310101")
        TvHomeConfig.isCompletedAgreement = true
        val home = Robolectric.buildActivity(ansh0.ehgo4.ex1k8.ui.home.HomeActivity::class.java).setup().get()
        settle()
        val shown = screen(home.window.decorView, "home header")
        assertTrue(TestServers.api.requests.any { it.startsWith("GET /api/weather/v2/info?cityCode=310101 -> 200") })
        assertTrue(shown, shown.contains("23°C|上海"))
        // A new default city set on the weather page reaches the home card.
        TestServers.api.weather["110100"] = TestServers.api.json(mapOf("temp" to "-4", "weather" to "雪", "weatherType" to 1, "weatherImg" to "", "city" to "北京"))
        CityStore.save(listOf("310101", "110100"))
        val weather = Robolectric.buildActivity(WeatherMainActivity::class.java, Intent()).setup().get()
        settle()
        // Grid position is the tab index plus one, the add cell sitting at 0.
        cityList(weather).binding.cityGrid.selectedPosition = weather.tabNames!!.indexOf("110100") + 1
        cityList(weather).binding.defaultCityButton.performClick()
        settle()
        // The home activity built earlier is still live; its header takes the new default set from
        // the other activity, with no rebuild.
        val after = screen(home.window.decorView, "home header")
        assertTrue(after, after.contains("-4°C|北京"))
    }
}
