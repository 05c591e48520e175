/*
 * Reads the cn_region asset through a plain Application, parses it with Gson into a
 * RegionResponse, and checks Beijing's province, city and district codes, plus that every province
 * has cities and every city has districts and a code.
 */
package ansh0.ehgo4.ex1k8.weather.model

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The bundled cn_region asset gives the add-city dialog provinces, cities and districts with codes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegionAssetTest {
    @Test
    fun assetParsesIntoPlacesWithCodes() {
        val app = RuntimeEnvironment.getApplication()
        val text = app.assets.open("cn_region").bufferedReader().readText()
        // data!! fails the test if the parsed response has no data list.
        val provinces = Gson().fromJson(text, RegionResponse::class.java).data!!
        assertTrue(provinces.size >= 3)
        val beijing = provinces.first { it.name == "北京市" }
        assertEquals("110000", beijing.code)
        val city = beijing.cities.first()
        assertEquals("110100", city.code)
        assertTrue(city.districts.any { it.code == "110105" && it.name == "朝阳区" })
        // Covers every city of every province, not just Beijing.
        assertTrue(provinces.all { p -> p.cities.isNotEmpty() && p.cities.all { it.districts.isNotEmpty() && !it.code.isNullOrEmpty() } })
    }
}
