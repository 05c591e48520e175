/*
 * Both helpers are reached through the single helpers instance. The summary builder consults the
 * config checker, so a saved but disabled configuration reads as disabled, not as remembered.
 */
package app.wifi

import android.content.Context
import android.net.NetworkInfo
import android.net.wifi.WifiConfiguration
import ansh0.ehgo4.ex1k8.R
import java.lang.reflect.Method

/** Helpers of the access point rows: whether a saved configuration can be used, and the row's summary. */
object AccessPointSupport {

    class ConfigChecker {
        /**
         * A null configuration passes, since only an explicit DISABLED status fails.
         */
        @Suppress("DEPRECATION")
        fun check(config: WifiConfiguration?): Boolean = config?.status != WifiConfiguration.Status.DISABLED
    }

    class SummaryBuilder {
        fun build(context: Context, accessPoint: AccessPointPreference): String {
            val config = accessPoint.wifiConfig
            // The first matching branch wins: connected, then connecting states, then disabled,
            // then remembered. A row with no saved configuration and no connection in progress
            // gets an empty summary.
            return when {
                accessPoint.isConnected() -> context.getString(R.string.state_connected)
                accessPoint.detailedState == NetworkInfo.DetailedState.CONNECTING ||
                    accessPoint.detailedState == NetworkInfo.DetailedState.AUTHENTICATING ||
                    accessPoint.detailedState == NetworkInfo.DetailedState.OBTAINING_IPADDR -> context.getString(R.string.state_connecting)
                config != null && !helpers.configChecker.check(config) -> context.getString(R.string.wifi_disabled_generic)
                config != null -> context.getString(R.string.wifi_remembered)
                else -> ""
            }
        }
    }

    class Helpers {
        val configChecker = ConfigChecker()
        val summaryBuilder = SummaryBuilder()
    }

    val helpers = Helpers()
}

/** SupplicantState.isHandshakeState, looked up once by reflection. */
object SupplicantStateCompat {
    var isHandshakeStateMethod: Method? = null
}
