/*
 * Exercises g_2 against Robolectric's WifiManager. One test saves two networks and calls y0 twice
 * with the same SSID. It compares the remaining SSIDs after passing them through x0. The other
 * test passes ScanResults that differ only in their capabilities string to X and pins the number
 * returned for each.
 */
package app.wifi

import android.app.Application
import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import com.bumptech.glide.g_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Forgetting a saved network removes every configuration of its SSID; a second try finds none and fails. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WifiForgetRuleTest {
    /**
     * The suppression covers WifiConfiguration, addNetwork and configuredNetworks, which the
     * platform marks deprecated.
     */
    @Suppress("DEPRECATION")
    @Test
    fun forgetRemovesSavedConfigsOfTheSsidOnly() {
        val wifiManager = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager
        for (ssid in listOf("Home", "Office")) {
            // WifiConfiguration holds a plain-text SSID in double quotes. The calls below pass
            // bare names.
            wifiManager.addNetwork(WifiConfiguration().apply { SSID = "\"$ssid\"" })
        }
        assertTrue(g_2.y0(wifiManager, "Home"))
        assertEquals(listOf("Office"), wifiManager.configuredNetworks.map { g_2.x0(it.SSID) })
        assertFalse(g_2.y0(wifiManager, "Home"))
    }

    @Test
    fun scanResultSecurityFollowsCapabilities() {
        // Only capabilities is set, so it alone varies between the four cases.
        fun result(caps: String) = ScanResult().apply { capabilities = caps }
        assertEquals(2, g_2.X(result("[WPA2-PSK-CCMP][ESS]")))
        assertEquals(1, g_2.X(result("[WEP][ESS]")))
        assertEquals(3, g_2.X(result("[WPA2-EAP-CCMP][ESS]")))
        assertEquals(0, g_2.X(result("[ESS]")))
    }
}
