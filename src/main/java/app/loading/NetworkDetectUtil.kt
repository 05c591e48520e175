/*
 * Probes connectivity and DNS. isNetworkAvailable makes a blocking HTTP request to a fixed host
 * and returns true only on status 200. resolveHostAddresses looks up all addresses of a fixed API
 * hostname. Both catch every throwable and return a fallback (false or null), so callers never see
 * an exception. runOnIoDispatcher moves a server check task onto the IO dispatcher.
 */
package app.loading

import android.util.Log
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.net.URLConnection
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NetworkDetectUtil {
    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        try {
            val url: URL = URL("http://www.baidu.com")
            val urlConn: URLConnection = url.openConnection()
            with(urlConn as HttpURLConnection) {
                setRequestProperty("Connection", "close")
                useCaches = false
                connectTimeout = 3000
                // Reading responseCode is what connects and sends the request. The 3000 ms limit
                // covers only connecting; reading uses the connection's read timeout.
                return responseCode == HttpURLConnection.HTTP_OK
            }
        } catch (e: Throwable) {
            Log.w("NetworkDetectUtil", "testNet", e)
        }
        return false
    }

    @JvmStatic
    fun resolveHostAddresses(): List<InetAddress?>? {
        try {
            val hostname: String? = URL("http://api.tvhome.example").getHost()
                ?: throw UnknownHostException("hostname == null")
            try {
                return InetAddress.getAllByName(hostname).asList()
            } catch (e: NullPointerException) {
                val unknownHostException: UnknownHostException =
                    UnknownHostException("Broken system behaviour for dns lookup of ".plus(hostname))
                unknownHostException.initCause(e)
                throw unknownHostException
            }
        } catch (e: Throwable) {
            // Any failure, including an unknown host, yields null rather than an empty list.
            return null
        }
    }

    /**
     * Runs the server check on the IO dispatcher so the caller's thread is not blocked.
     */
    suspend fun runOnIoDispatcher(): Any =
        withContext(Dispatchers.IO) { NetworkCheckTask(NetworkCheckTask.SERVER).run() }
}
