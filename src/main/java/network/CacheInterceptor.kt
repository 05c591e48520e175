/*
 * An OkHttp interceptor that picks a cache policy for each request from the request's String tag.
 * Depending on the tag, it forces the network, forces the cache, or tries the network and falls
 * back to the cache on failure. Requests with no tag or an unknown tag pass through unchanged. The
 * two companion helpers only rewrite the Cache-Control header: one proceeds with the rewritten
 * request, and the other returns it to the caller.
 */
package network

import android.util.Log
import app.maintenance.AppStartup
import app.system.TimeSync
import app.util.DeviceUtils
import com.tv.base.ui.BaseApplication
import java.net.ConnectException
import java.net.SocketTimeoutException
import okhttp3.CacheControl
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var result: Response
        val request = chain.request()
        val cacheModel = request.tag(String::class.java)
        val realRequest: HttpUrl = request.url
        when (cacheModel) {
            "ONLY_NETWORK" -> {
                result = chain.proceed(useNetworkWithCacheControl(chain, request))
            }

            "ONLY_CACHE" -> {
                result = proceedWithCacheControl(chain, request)
            }

            "CACHE_ENABLED" -> {
                // An offline device goes straight to the cache without trying the network.
                if (!DeviceUtils.isNetworkConnected(BaseApplication.instance)) {
                    result = proceedWithCacheControl(chain, request)
                } else {
                    // When AppStartup has an instance and TimeSync.isBehindMiniStamp() is true,
                    // the request is sent unchanged with its own headers. Otherwise, including
                    // when the instance is null and the flag is therefore null, it is sent with
                    // the forced-network header.
                    val shouldRetryWithoutCache =
                        if (AppStartup.instance != null) TimeSync.isBehindMiniStamp() else null
                    try {
                        var networkResponse: Response =
                            if ((shouldRetryWithoutCache == true)) chain.proceed(request) else chain.proceed(
                                useNetworkWithCacheControl(chain, request)
                            )
                        // Server errors, meaning status 500 and above, are answered from the cache
                        // instead. The first response is closed beforehand so its body is released
                        // before the second call.
                        if (networkResponse.code >= 500) {
                            networkResponse.close()
                            networkResponse = proceedWithCacheControl(chain, request)
                        }
                        result = networkResponse
                    } catch (e: ConnectException) {
                        // Only connect failures and timeouts fall back to the cache; any other
                        // exception propagates to the caller.
                        Log.w("Network-Service", "CacheInterceptor: connectException: $realRequest", null)
                        result = proceedWithCacheControl(chain, request)
                    } catch (e: SocketTimeoutException) {
                        Log.w("Network-Service", "CacheInterceptor: timeoutException: $realRequest", null)
                        result = proceedWithCacheControl(chain, request)
                    }
                }
            }

            else -> {
                result = chain.proceed(request)
            }
        }
        return result
    }

    companion object {
        /**
         * 强制缓存策略
         */
        private fun proceedWithCacheControl(
            chain: Interceptor.Chain,
            request: Request
        ): Response {
            // FORCE_CACHE sends only-if-cached, so OkHttp answers a request with no usable cache
            // entry with a 504 response instead of going to the network.
            val cacheBuilder =
                StringBuilder(CacheControl.FORCE_CACHE.toString())
            val builder = request.newBuilder()
            val cacheControl = cacheBuilder.toString()
            if (cacheControl.isEmpty()) {
                builder.removeHeader("Cache-Control")
            } else {
                builder.header("Cache-Control", cacheControl)
            }
            return chain.proceed(builder.build())
        }

        /**
         * 不使用缓存策略，仅用于通讯
         */
        private fun useNetworkWithCacheControl(
            chain: Interceptor.Chain,
            request: Request
        ): Request {
            val cacheBuilder =
                StringBuilder(CacheControl.FORCE_NETWORK.toString())
            val builder = request.newBuilder()
            val cacheControl = cacheBuilder.toString()
            if (cacheControl.isEmpty()) {
                builder.removeHeader("Cache-Control")
            } else {
                builder.header("Cache-Control", cacheControl)
            }
            return builder.build()
        }
    }
}
