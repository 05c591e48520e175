package app.cache

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Path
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

import java.math.BigInteger
import java.net.NetworkInterface
import java.net.SocketException
import java.security.AccessController
import java.security.PrivilegedAction
import java.util.Locale

import network.NetworkTypes

import org.bouncycastle.util.d

import w.f_2

import widget.ItemPresenter
import widget.RvalItemBridgeAdapter

/**
 * The companion object holds static helpers that do not depend on the abstract members.
 */
abstract class MathUtils  {
    abstract fun evaluate(t: Double): Double
    abstract fun evaluateInto(t: Double, values: DoubleArray)
    abstract fun evaluateFloatsInto(t: Double, values: FloatArray)
    abstract fun slope(t: Double): Double
    abstract fun slopesInto(t: Double, values: DoubleArray)
    abstract fun getCoefficients(): DoubleArray
    companion object {
        @JvmStatic
        fun simpleNameOf(instance: Any): t0.m_2 {
            return t0.m_2(instance.javaClass.simpleName)
        }

        @JvmStatic
        fun shortDigestName(digest: q5.j_2): String {
            // Always yields "SHA512": substring(4) drops the leading "SHA-" and leaves "512".
            return "SHA" + "SHA-512".substring(4)
        }

        @JvmStatic
        fun createInterpolator(knotCount: Int, times: DoubleArray, coefficients: Array<DoubleArray>): MathUtils {
            // a single time point always gives a constant curve
            val type = if (times.size == 1) 2 else knotCount
            // A single time point forces type 2 whatever knotCount is. Type 0 gives o.h_2, type 2
            // gives o.c_2 built from the first time and the first coefficient row, and any other
            // value gives o.g_2.
            if (type == 0) {
                return o.h_2(times, coefficients)
            }
            return if (type == 2) {
                o.c_2(times[0], coefficients[0])
            } else o.g_2(times, coefficients)
        }

        @JvmStatic
        fun copyNodes(source: Array<f_2>?): Array<f_2>? {
            if (source == null) {
                return null
            }
            // Each element is rebuilt through the f_2 constructor. A null array stays null and an
            // empty one gives an empty array.
            return source.mapIndexed{ _, node -> f_2(node)}.toTypedArray()
        }

        @JvmStatic
        fun sameShape(first: Array<f_2>?, second: Array<f_2>?): Boolean {
            // Two nulls count as different, while two empty arrays count as alike. At each index,
            // field a must be equal and b must have the same size; the contents of b are not
            // compared.
            if (first == null || second == null || first.size != second.size) {
                return false
            }
            return first.indices.map { it to second[it]}.all {it.first.a == it.second.a && it.first.b.size == it.second.b.size}
        }

        @JvmStatic
        fun createPath(data: String?): Path? {
            val path = Path()
            val segments = parsePathNodes(data)
            if (segments != null) {
                // Only failures inside f_2.b are wrapped with the input text; errors from
                // parsePathNodes propagate as thrown. Null data returns null.
                try {
                    f_2.b(segments, path)
                    return path
                }catch (e: RuntimeException) {
                    throw RuntimeException("Error in parsing $data", e)
                }
            }
            return null
        }

        @JvmStatic
        fun parsePathNodes(data: String?): Array<f_2>? {
            // Each segment runs from one command letter to just before the next, so "M1,2L3-4z"
            // yields M[1,2], L[3,-4] and z[]. An empty string yields an empty array, and a
            // one-character string yields one node with no numbers.
            if (data == null) return null
            var end = 1
            var start = 0
            val list: MutableList<f_2> = mutableListOf()
            while (end < data.length) {
                // move to the next command letter; 'e' and 'E' belong to exponents
                while (end < data.length) {
                    val c = data[end]
                    // Each product is <= 0 exactly when c lies in 'A'..'Z' or in 'a'..'z'.
                    if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                        break
                    }
                    end++
                }
                val str = data.substring(start, end).trim()
                if (str.isNotEmpty()) {
                    val type = str[0]
                    // z and Z take no numbers, so their text is not parsed.
                    val newParams = if (type != 'z' && type != 'Z') {
                        try {
                            // A segment cannot hold more numbers than it has characters, so
                            // str.length bounds count; copyFloats trims the array afterwards.
                            val params: FloatArray = FloatArray(str.length)
                            var count = 0
                            var pos = 1
                            while (pos < str.length) {
                                var cursor = pos
                                var afterExponent = false
                                var seenDot = false
                                var endPosition = false
                                var startAtSeparator = false
                                // Numbers split on a space, a comma, a minus not after e/E, or a
                                // second dot. "1.5.5" gives 1.5 and .5, while "1e-3" stays one
                                // number.
                                while (cursor < str.length) {
                                    when (str[cursor]) {
                                        ' ', ',' -> {
                                            afterExponent = false
                                            endPosition = true
                                        }
                                        'E', 'e' -> afterExponent = true
                                        '-' -> {
                                            // a minus sign starts a new number unless it follows an exponent
                                            if (cursor != pos && !afterExponent) {
                                                endPosition = true
                                                startAtSeparator = true
                                            }
                                            afterExponent = false
                                        }
                                        '.' -> {
                                            // a second dot starts a new number
                                            if (!seenDot) {
                                                seenDot = true
                                            } else {
                                                endPosition = true
                                                startAtSeparator = true
                                            }
                                            afterExponent = false
                                        }
                                        else -> afterExponent = false
                                    }
                                    if (endPosition) break
                                    cursor++
                                }
                                if (pos < cursor) {
                                    params.set(count, str.substring(pos, cursor).toFloat())
                                    count++
                                }
                                // A minus or a second dot belongs to the next number, so parsing
                                // resumes on it; a space or comma is skipped.
                                pos = if (startAtSeparator) cursor else cursor + 1
                            }
                            copyFloats(params, count)
                        }catch (e: NumberFormatException) {
                            // A malformed number is rethrown with the whole segment text.
                            throw RuntimeException("error in parsing \"$str\"", e)
                        }
                    } else {
                        FloatArray(0)
                    }
                    list.add(f_2(type, newParams))
                }
                start = end
                end++
            }
            // The main loop exits before handling a lone final letter, such as the trailing z in
            // "M1z", so it is added here.
            if (end - start == 1 && start < data.length) {
                list.add(f_2(data[start],  FloatArray(0)))
            }
            return list.toTypedArray()

        }

        @JvmStatic
        fun  copyFloats(data: FloatArray, newSize: Int): FloatArray {
            // A negative size throws. A larger newSize pads with 0f and a smaller one truncates,
            // so [1,2,3] at size 2 gives [1,2].
            if (newSize < 0) throw IllegalArgumentException()
            val newLength = data.size
            if (newLength < 0)  throw ArrayIndexOutOfBoundsException()
            val copySize = Math.min(newSize, newLength)
            val newdata = FloatArray(newSize)
            System.arraycopy(data, 0, newdata,0, copySize)
            return newdata
        }

        @JvmStatic
        fun fileNameFromUrl(
            url: String,
            name: String?
        ): ApkFileInfo? {
            // A blank name falls back to the URL text between the last '/' and the last '.', so
            // "files/app.apk" gives "app". A blank URL with a blank name gives null.
            val fileName = if (name.isNullOrBlank()) {
                if (url.isBlank()) ""
                else url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.'))
            } else name
            return if (!TextUtils.isEmpty(fileName)) ApkFileInfo(fileName)
            else null
        }

        @JvmStatic
        fun firstNonNull(a: Any?, b: Any?): Any {
            // Returns a whenever it is non-null, even if b is set too. Throws NullPointerException
            // only when both are null.
            if (a!= null) {
                return a
            }
            if (b!= null) {
                return b
            }else {
                throw NullPointerException("Both parameters are null")
            }
        }

        @JvmStatic
        fun computeFingerprint(key: BigInteger, SignParams: t5.c_2): String {
            // The key bytes and both SignParams values go through d.f before hashing, and only the
            // first 20 output bytes are used.
            val pubKeyBytes = d.f(key.toByteArray(), SignParams.b.toByteArray(), SignParams.a.toByteArray())
            val digest = q5.k(256)
            digest.update(pubKeyBytes, 0, pubKeyBytes.size)
            val out = ByteArray(20)
            digest.k(0, 20, out)
            val fp = StringBuffer()
            // The output is 20 two-character pairs taken from d.a, joined by 19 colons.
            for (i in out.indices) {
                if (i>0) {
                    fp.append(":")
                }
                // toInt sign-extends negative bytes, so both halves are masked with 0xf to keep
                // the index within 0..15.
                val b = out[i].toInt()
                val upper = b ushr 4 and 0xf
                val lower = b and 0xf
                fp.append(d.a[upper])
                fp.append(d.a[lower])
            }
            return fp.toString()
        }

        @JvmStatic
        fun t0.o_2.toIdKey(): t0.j_2 {
            return t0.j_2(this.a, this.t)
        }

        @JvmStatic
        fun getDeviceIp(context: Context): String? {
            // Codes are -1 for no usable network, 1 cellular, 2 Wi-Fi, 9 Ethernet and 3 anything
            // else. Both SDK branches must produce the same codes.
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
            // Sources are tried in order: the Wi-Fi DHCP address (Wi-Fi only), then findLocalIp,
            // then DeviceUtils.localIpAddress. A result is kept only if it is dotted IPv4 and not
            // 0.0.0.0.
            return if (networkStatus != -1) {
                var ipWifi: String? = null
                if (networkStatus == 2) {
                    try {
                        val wifiManager =
                            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
                        val dhcpInfo = wifiManager?.getDhcpInfo()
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
                        ipLocal = DeviceUtils.localIpAddress
                        Log.d("IPAddressPreferred", "getLocalIp=$ipLocal")
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Log.d("IPAddressPreferred", "getLocalIp=$e")
                }
                // Null when no source gives a valid IPv4 address.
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
                        // Returns the first address, in interface order, that is neither loopback
                        // nor link-local. It may be IPv6, which getDeviceIp then rejects. A
                        // SocketException gives null.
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

        @JvmStatic
        fun loadClassSafe(from: Class<*>, name: String): Class<*>? {
            return try {
                val loader = from.classLoader
                // A null class loader means the bootstrap loader, so Class.forName is used instead
                // inside doPrivileged. Only ClassNotFoundException maps to null; other errors
                // propagate.
                if (loader != null) {
                    loader.loadClass(name)
                } else {
                    AccessController.doPrivileged(PrivilegedAction<Class<*>> { Class.forName(name) })
                }
            } catch (e: ClassNotFoundException) {
                null
            }
        }

        @JvmStatic
        fun openAppFromJson(context: Context, pkgName: String, info: JsonObject): Boolean {
        try {
            var value: JsonElement? = null
            // Keys are tried in the object's iteration order. The first known key whose value is a
            // JSON object opens its page and returns true; non-object values and unknown keys are
            // skipped.
            for ( i in info.keySet()) {
                Log.i("gitv", "key: $i, value: "+info.get(i), null)
                    value = info.get(i)
                    if (value != null && value!!.isJsonObject()) {
                        val pageInfo: JsonObject = value!!.asJsonObject
                        // Each action is pkgName plus a fixed suffix, so "pkg" with "zhibo" gives
                        // "pkg.action.ACTION_LIVE_PLAYER".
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
                // Any failure, including a failed startActivity, returns false instead of
                // throwing.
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
                    // Only the first matching key is used. A JsonNull or non-object value makes
                    // asJsonObject throw, which is caught and returns false.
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

        @JvmStatic
        fun openPage(context: Context, action: String, pageInfo: String) {
            Log.i("gitv", "openPage: $pageInfo", null)
            val intent = Intent(action)
            // The page JSON travels as the string extra "playInfo".
            intent.putExtra("playInfo", pageInfo)
            intent.addFlags(335544352)
            context.startActivity(intent)
        }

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
            // The trailing '&' is dropped before stay_flag is appended, so no empty pair is left.
            if (url.endsWith("&")) {
                url = url.substring(0, url.length - 1)
            }
            // stay_flag=0 is added only when the JSON did not supply stay_flag.
            if (!url.contains("stay_flag=")) {
                url = url + "&stay_flag=0"
            }
            Log.i("jgtv", "openVideoDetail: $url", null)
            intent.data = Uri.parse(url)
            intent.addFlags(268435456)
            context.startActivity(intent)
        }

        @JvmStatic
        fun BaseGridView.setGridAdapter(presenter: ItemPresenter) {
            adapter = RvalItemBridgeAdapter(presenter)
        }

        @JvmStatic
        fun colorToRgba(color: Int): String {
            // Locale.US keeps '.' as the decimal mark so it cannot clash with the commas.
            // 0x80FF0000 gives "rgba(255,0,0,0.502)", since 128/255 ≈ 0.502.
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
