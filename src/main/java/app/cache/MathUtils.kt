/*
 * Gathers static helpers: a file name from a URL, the first non-null value, the device's IPv4
 * address, loading a class by name, launching other apps' pages from JSON, attaching a presenter
 * to a grid, and an rgba color string. getDeviceIp classifies the active network, then tries up to
 * three address sources in turn, with findLocalIp as the second. openAppFromJson and
 * openSportFromJson read a JSON object key by key and pass the first usable entry to openPage or
 * openVideoDetail, which start an Intent. Their catch blocks turn launch failures into false.
 */
package app.cache

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.text.TextUtils
import android.text.format.Formatter
import android.util.Log

import androidx.leanback.widget.BaseGridView

import app.util.DeviceUtils

import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.net.NetworkInterface
import java.net.SocketException
import java.security.AccessController
import java.security.PrivilegedAction
import java.util.Locale

import network.NetworkTypes

import app.presenter.ItemPresenter
import unics.rval.RvalItemBridgeAdapter

/**
 * The companion object holds static helpers (network address, app deep links, file names).
 */
abstract class MathUtils  {
    companion object {
        @JvmStatic
        fun fileNameFromUrl(
            url: String,
            name: String?
        ): ApkFileInfo? {
            val fileName = if (name.isNullOrBlank()) {
                if (url.isBlank()) ""
                else url.substring(url.lastIndexOf('/') + 1).substringBeforeLast('.')
            } else name
            return if (!TextUtils.isEmpty(fileName)) ApkFileInfo(fileName)
            else null
        }

        /**
         * Returns a when it is non-null, else b, and throws NullPointerException only when both
         * are null, so the result can be typed as non-null Any.
         */
        @JvmStatic
        fun firstNonNull(a: Any?, b: Any?): Any {
            if (a!= null) {
                return a
            }
            if (b!= null) {
                return b
            }else {
                throw NullPointerException("Both parameters are null")
            }
        }

        /**
         * Maps the active network to a status code: -1 for none, 1 and 2 from the cellular and
         * Wi-Fi checks, 9 for ethernet and 3 for anything else. Status -1 returns null. Otherwise
         * the method returns the first valid IPv4 string from the fallbacks below, or null if none
         * qualifies.
         */
        @JvmStatic
        fun getDeviceIp(context: Context): String? {
            val networkStatus: Int
            var ipLocal: String? = null
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                val connMgr =
                    context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                if (connMgr == null) {
                    networkStatus = -1
                } else {
                    val network = connMgr.activeNetwork
                    if(network == null) {
                        networkStatus = -1
                    }else {
                        val capabilities = connMgr.getNetworkCapabilities(network)
                        if (capabilities == null) {
                            networkStatus = -1
                        }else networkStatus = if(NetworkTypes.isWifi(capabilities)) {
                            2
                        }else if(NetworkTypes.isCellular(capabilities)) {
                            1
                        }else if(!NetworkTypes.isEthernet(capabilities)) {
                            3   // unknown
                        }else 9
                    }
                }

            }else {
                val connectivityManager =
                    context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                if (connectivityManager == null) {
                    networkStatus = -1
                } else {
                    val activeNetInfo = connectivityManager.activeNetworkInfo
                    if (activeNetInfo == null || !activeNetInfo.isAvailable) {
                        networkStatus = -1
                    } else {
                        // Raw types map as -1 to -1, 0 to 1, 1 to 2, 9 stays 9, and any other
                        // value goes to 3, giving the same codes as the capability branch.
                        val type = activeNetInfo.type
                        if (type == -1) {
                            networkStatus = -1
                        } else if (type == 0) {
                            networkStatus = 1
                        } else if (type == 1) {
                            networkStatus = 2
                        } else if (type != 9) {
                            networkStatus = 3
                        } else {
                            networkStatus = type
                        }
                    }
                }
            }
            return if (networkStatus != -1) {
                var ipWifi: String? = null
                // Only status 2 reads the DHCP address; every other status starts at the interface
                // scan.
                if (networkStatus == 2) {
                    try {
                        val wifiManager =
                            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
                        val dhcpInfo = wifiManager?.getDhcpInfo()
                        // A missing WifiManager or DhcpInfo leaves ipWifi null, and any exception
                        // is logged and ignored, so the next stage still runs.
                        ipWifi = if (wifiManager == null || dhcpInfo == null) {
                            null
                        } else {
                            Formatter.formatIpAddress(dhcpInfo.ipAddress)
                        }
                        Log.d("IPAddressPreferred", "getWifiIPAddress=$ipWifi")
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        Log.d("IPAddressPreferred", "getWifiIPAddress=$e")
                    }
                }
                try {
                    if (TextUtils.isEmpty(ipWifi) ||
                        !Regex("^((25[0-5]|2[0-4]\\d|[01]?\\d\\d?)\\.){3}(25[0-5]|2[0-4]\\d|[01]?\\d\\d?)$").matches(
                            ipWifi.toString()
                        ) || ipWifi == "0.0.0.0"
                    ) {
                        // The second source can return an IPv6 address, which then fails the next
                        // check and falls through to DeviceUtils.getLocalIpAddress.
                        ipLocal = findLocalIp()
                        Log.d("IPAddressPreferred", "getLocalIPAddress=$ipLocal")
                    } else {
                        ipLocal = ipWifi
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Log.d("IPAddressPreferred", "getLocalIPAddress=$e")
                }
                try {
                    if (TextUtils.isEmpty(ipLocal) ||
                        !Regex("^((25[0-5]|2[0-4]\\d|[01]?\\d\\d?)\\.){3}(25[0-5]|2[0-4]\\d|[01]?\\d\\d?)$").matches(
                            ipLocal.toString()
                        ) || ipLocal == "0.0.0.0"
                    ) {
                        ipLocal = DeviceUtils.getLocalIpAddress()
                        Log.d("IPAddressPreferred", "getLocalIp=$ipLocal")
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Log.d("IPAddressPreferred", "getLocalIp=$e")
                }
                // The same test runs once more on the final value, so a malformed result from
                // DeviceUtils.getLocalIpAddress becomes null.
                if (TextUtils.isEmpty(ipLocal) ||
                    !Regex("^((25[0-5]|2[0-4]\\d|[01]?\\d\\d?)\\.){3}(25[0-5]|2[0-4]\\d|[01]?\\d\\d?)$").matches(
                        ipLocal.toString()
                    ) || ipLocal == "0.0.0.0"
                ) {
                    null
                } else {
                    ipLocal
                }
            } else {
                null
            }
        }

        /**
         * Walks interfaces and their addresses in enumeration order, logging each one. Returns the
         * host address of the first that is neither loopback nor link-local. A SocketException, or
         * no such address, gives null.
         */
        @JvmStatic
        fun findLocalIp(): String? {
            try {
                val en = NetworkInterface.getNetworkInterfaces()
                while (en.hasMoreElements()) {
                    val ni = en.nextElement()
                    val enIp = ni.inetAddresses
                    while (enIp.hasMoreElements()) {
                        val inetAddress = enIp.nextElement()
                        Log.d(
                            "IPAddressPreferred",
                            "getLocalIpAddress=${inetAddress.hostAddress}"
                        )
                        if (!inetAddress.isLoopbackAddress && !inetAddress.isLinkLocalAddress) {
                            return inetAddress.hostAddress
                        }
                    }
                }
            } catch (ex: SocketException) {
                Log.e("IPAddress", ex.toString())
            }
            return null
        }

        /**
         * Loads through from's class loader; when that loader is null, Class.forName runs inside
         * AccessController.doPrivileged. Only ClassNotFoundException becomes null; any other
         * throwable still propagates.
         */
        @JvmStatic
        fun loadClassSafe(from: Class<*>, name: String): Class<*>? {
            return try {
                val loader = from.classLoader
                if (loader != null) {
                    loader.loadClass(name)
                } else {
                    AccessController.doPrivileged(PrivilegedAction<Class<*>> { Class.forName(name) })
                }
            } catch (e: ClassNotFoundException) {
                null
            }
        }

        /**
         * Scans keys in keySet order and launches the first entry whose key is one of the six
         * handled ones and whose value is a JSON object. The action is pkgName plus the matching
         * ".action." suffix, so pkgName "p" with {"video":{...}} starts "p.action.ACTION_DETAIL"
         * with the object's text as playInfo. Other keys and non-object values are skipped. The
         * method returns false when nothing matches or when any exception is thrown, such as no
         * activity handling the action.
         */
        @JvmStatic
        fun openAppFromJson(context: Context, pkgName: String, info: JsonObject): Boolean {
        try {
            var value: JsonElement? = null
            for ( i in info.keySet()) {
                Log.i("gitv", "key: $i, value: "+info.get(i), null)
                    value = info.get(i)
                    if (value != null && value!!.isJsonObject()) {
                        val pageInfo: JsonObject = value!!.asJsonObject
                        when (i) {
                            "zhibo" -> {
                                openPage( context, pkgName + ".action.ACTION_LIVE_PLAYER", pageInfo.toString())
                                return true
                            }
                            "video" -> {
                                openPage(
                                    context, pkgName + ".action.ACTION_DETAIL",
                                    pageInfo.toString()
                                    )
                                return true
                            }
                            "channel" -> {
                                openPage(
                                    context, pkgName + ".action.ACTION_ALBUMLIST",
                                    pageInfo.toString()
                                    )
                                return true
                            }
                            "play" -> {
                                openPage(
                                    context, pkgName + ".action.ACTION_PLAYVIDEO",
                                    pageInfo.toString()
                                    )
                                return true
                            }
                            "pay" -> {
                                openPage(
                                    context, pkgName + ".action.ACTION_PURCHASE",
                                    pageInfo.toString()
                                )
                                return true
                            }
                            "xinai" -> {
                                openPage(
                                    context, pkgName + ".action.ACTION_XASPORTS",
                                    pageInfo.toString()
                                )
                             return true
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                Log.w("gitv", "openApp: $info", e)
                return false
            }
            return false
        }

        @JvmStatic
        fun openSportFromJson(context: Context, pkgName: String, info: JsonObject): Boolean {
            try {
                for (key in info.keySet()) {
                    Log.i(
                        "jgtv",
                        "key: $key, value: "+info.get(key),
                        null
                    )
                    when (key) {
                        "sportList", "video", "sportDetail" -> {
                            val pageInfo: JsonObject = info.get(key)?.asJsonObject ?: return false
                            openVideoDetail(context, pageInfo)
                            return true
                        }
                    }
                }
            } catch (e: Throwable) {
                Log.w("jgtv", "openApp", e)
                return false
            }
            return false
        }

        /**
         * Starts an activity for the given action with pageInfo in the playInfo extra and fixed
         * launch flags. A failed start is not caught here, so callers must handle it.
         */
        @JvmStatic
        fun openPage(context: Context, action: String, pageInfo: String) {
            Log.i("gitv", "openPage: $pageInfo", null)
            val intent = Intent(action)
            intent.putExtra("playInfo", pageInfo)
            intent.addFlags(335544352)
            context.startActivity(intent)
        }

        /**
         * Builds a query string from every non-blank string value in key order, appending values
         * as they are. For example, {"cid":"a","vid":""} gives the base URL followed by
         * "cid=a&stay_flag=0". A non-primitive value makes asString throw out of this method.
         */
        @JvmStatic
        fun openVideoDetail(context: Context, jsonObject: JsonObject) {
            var url = "tenvideo2://?"
            val intent = Intent("com.tencent.qqlivetv.open")
            for (key in jsonObject.keySet()) {
                val value = jsonObject.get(key)?.asString
                if (value != null && !value.isBlank()) {
                    url += "$key=$value&"
                }
            }
            if (url.endsWith("&")) {
                url = url.substring(0, url.length - 1)
            }
            // stay_flag defaults to 0 unless a key already supplied it.
            if (!url.contains("stay_flag=")) {
                url = url + "&stay_flag=0"
            }
            Log.i("jgtv", "openVideoDetail: $url", null)
            intent.data = Uri.parse(url)
            intent.addFlags(268435456)
            context.startActivity(intent)
        }

        /**
         * Replaces the grid's adapter with a new RvalItemBridgeAdapter around presenter on every
         * call. As a member extension it needs MathUtils in scope in Kotlin, while Java sees a
         * static method that takes the grid first.
         */
        @JvmStatic
        fun BaseGridView.setGridAdapter(presenter: ItemPresenter) {
            adapter = RvalItemBridgeAdapter(presenter)
        }

        /**
         * Splits the ARGB int into channels and scales alpha to 0–1 with three decimals, so
         * 0x80FF0000 gives "rgba(255,0,0,0.502)". Locale.US keeps '.' as the decimal mark whatever
         * the device locale.
         */
        @JvmStatic
        fun colorToRgba(color: Int): String {
            val locale = Locale.US
            val pattern = "rgba(%d,%d,%d,%.3f)"
            val args = arrayOf<Any?>(
                Color.red(color), Color.green(color), Color.blue(color), Color.alpha(
                    color
                ) / 255.0
            )
            val formatted = String.format(locale, pattern, *args)
            return formatted
        }
    }
}
