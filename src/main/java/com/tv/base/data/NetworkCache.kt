/*
 * Wraps network calls so that responses are saved as Gson JSON in a per-tag cache file, and the
 * saved copy is read back when a request fails or throws, or handed over before the request in
 * cache-first mode. The file path comes from CacheManager.mNetworkCacheConfigure, keyed by the MD5
 * of the tag; a blank tag or a missing configuration gives an empty path. The Flow and plain-value
 * entry points share the three modes chosen by the cacheType constants, and the reified type lets
 * Gson rebuild the generic response through a TypeToken. The isCache callback tells callers
 * whether a result came from the file (true) or the network (false). The last three helpers only
 * log, then either rethrow or turn the failure into an error response.
 */
package com.tv.base.data

import android.util.Log
import app.cache.CacheManager
import app.util.DeviceUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import java.io.File

object NetworkCache {

    /**
     * Cache-first: the stored copy goes to the cache callback, but the network request still runs
     * and its result is what gets returned.
     */
    const val CACHE_TYPE_CACHE_FIRST = 1

    /**
     * Network only: the file is never read, only written after a successful response with non-null
     * data.
     */
    const val CACHE_TYPE_ONLY_NETWORK = 2

    /**
     * Default mode: the file is used only when the response is not successful or the request
     * throws.
     */
    const val CACHE_TYPE_NETWORK_FIRST = 3

    const val TAG = "NetworkCache"

    /**
     * 可能抛出异常
     */
    suspend inline fun <reified T : BaseResponse<*>> getCacheFlowOrThrowable(
        block: () -> Flow<T>,
        tag: String?,
        cacheType: Int = CACHE_TYPE_NETWORK_FIRST,
        cache: (T?) -> Unit = {},
        noinline isCache: (Boolean) -> Unit = {},
        netUpdate: (T, Boolean, Boolean) -> Unit = { _, _, _ -> }
    ): Flow<T> {
        // Any cacheType other than 1 or 2 goes to the network-first branch, so passing 0, for
        // example, behaves like CACHE_TYPE_NETWORK_FIRST.
        when (cacheType) {
            CACHE_TYPE_CACHE_FIRST -> {
                // This outer try swallows path lookup and Gson parse failures, so a corrupt cache
                // file never blocks the network request; in that case the cache callback is not
                // called at all.
                try {
                    // 优先返回缓存
                    val cacheFile = File(
                        if (tag != null && !tag.isBlank()) (CacheManager.mNetworkCacheConfigure?.getCacheFile(DeviceUtils.md5(tag)) ?: "") else ""
                    )
                    // Read errors are logged and treated as an empty file, so the caller gets
                    // cache(null) rather than an exception.
                    val cacheStr = try {
                        if (cacheFile.exists()) cacheFile.readText() else ""
                    } catch (e: Throwable) {
                        Log.e("FileUtils", "readText", e)
                        ""
                    }
                    cache(if (!cacheStr.isBlank()) Gson().fromJson<T>(cacheStr, object : TypeToken<T>() {}.type) else null)
                } catch (e: Throwable) {
                }
                // 缓存未生效，继续获取网络数据
                var response = block()
                // collect suspends until the upstream flow completes. Each emitted value replaces
                // response with a one-value flow, so the returned flow replays only the last
                // value. If upstream emits nothing, the flow from block() is returned as it was.
                response.collect(object : FlowCollector<T> {
                    override suspend fun emit(value: T) {
                        // Only a successful response with non-null data is written, and
                        // isCache(false) is reported only in that case.
                        if (value.isSuccess() && value.data != null) {
                            val cacheFile = File(
                                if (tag != null && !tag.isBlank()) (CacheManager.mNetworkCacheConfigure?.getCacheFile(DeviceUtils.md5(tag)) ?: "") else ""
                            )
                            DeviceUtils.writeText(cacheFile, Gson().toJson(value))
                            isCache(false)
                        }
                        // The value is re-emitted even when it was a failure, so callers must
                        // check isSuccess themselves.
                        response = flow { emit(value) }
                    }
                })
                return response
            }
            // Same collection as the cache-first branch, without reading the file first.
            CACHE_TYPE_ONLY_NETWORK -> {
                var response = block()
                response.collect(object : FlowCollector<T> {
                    override suspend fun emit(value: T) {
                        if (value.isSuccess() && value.data != null) {
                            val cacheFile = File(
                                if (tag != null && !tag.isBlank()) (CacheManager.mNetworkCacheConfigure?.getCacheFile(DeviceUtils.md5(tag)) ?: "") else ""
                            )
                            DeviceUtils.writeText(cacheFile, Gson().toJson(value))
                            isCache(false)
                        }
                        response = flow { emit(value) }
                    }
                })
                return response
            }

            else -> {
                // The try covers both block() and collect, so an exception raised by the upstream
                // flow while it is being collected also reaches the catch below.
                try {
                    var response = block()
                    response.collect(object : FlowCollector<T> {
                        override suspend fun emit(value: T) {
                            // On failure the method returns before the write below, so a failed
                            // response never replaces the stored copy.
                            if (!value.isSuccess()) {
                                // 请求失败时改用缓存数据
                                val cacheFile = File(
                                    if (tag != null && !tag.isBlank()) (CacheManager.mNetworkCacheConfigure?.getCacheFile(DeviceUtils.md5(tag)) ?: "") else ""
                                )
                                val cacheStr = try {
                                    if (cacheFile.exists()) cacheFile.readText() else ""
                                } catch (e: Throwable) {
                                    Log.e("FileUtils", "readText", e)
                                    ""
                                }
                                // When the file is blank, response is left unchanged; for a flow
                                // that emits only this failure, that is still the flow from
                                // block(), which the caller will then collect again.
                                if (!cacheStr.isBlank()) {
                                    // isCache(true) runs inside the flow builder, so it fires when
                                    // the caller collects the returned flow, not during this call.
                                    response = flow {
                                        isCache(true)
                                        emit(Gson().fromJson<T>(cacheStr, object : TypeToken<T>() {}.type))
                                    }
                                }
                                return
                            }
                            // Unlike the other modes, a successful response is written here even
                            // when its data is null.
                            val cacheFile = File(
                                if (tag != null && !tag.isBlank()) (CacheManager.mNetworkCacheConfigure?.getCacheFile(DeviceUtils.md5(tag)) ?: "") else ""
                            )
                            DeviceUtils.writeText(cacheFile, Gson().toJson(value))
                            response = flow {
                                isCache(false)
                                emit(value)
                            }
                        }
                    })
                    return response
                } catch (e: Throwable) {
                    // Reached when block() or the upstream flow throws; the cached copy stands in
                    // for the network result.
                    Log.w(TAG, e.message ?: "", e)
                    // 网络出错，返回缓存数据
                    val cacheFile = File(
                        if (tag != null && !tag.isBlank()) (CacheManager.mNetworkCacheConfigure?.getCacheFile(DeviceUtils.md5(tag)) ?: "") else ""
                    )
                    val cacheStr = try {
                        if (cacheFile.exists()) cacheFile.readText() else ""
                    } catch (e1: Throwable) {
                        Log.e("FileUtils", "readText", e1)
                        ""
                    }
                    // With nothing cached, the original network exception is rethrown, so the
                    // caller sees the real error.
                    if (cacheStr.isBlank()) {
                        throw e
                    }
                    // Parsing is deferred to collection, so a corrupt file fails when the caller
                    // collects, not here.
                    return flow {
                        isCache(true)
                        emit(Gson().fromJson<T>(cacheStr, object : TypeToken<T>() {}.type))
                    }
                }
            }
        }
    }

    /**
     * 可能抛出异常
     */
    inline fun <reified T : BaseResponse<*>> getCacheResponseOrThrowable(
        block: () -> T,
        tag: String,
        cacheType: Int = CACHE_TYPE_NETWORK_FIRST,
        cache: (T?) -> Unit = {},
        isCache: (Boolean) -> Unit = {},
        netUpdate: (T, Boolean, Boolean) -> Unit = { _, _, _ -> }
    ): T {
        // Blocking counterpart of the Flow version, with the same mode dispatch; an unknown
        // cacheType falls to network-first.
        when (cacheType) {
            CACHE_TYPE_CACHE_FIRST -> {
                try {
                    // 优先返回缓存
                    val cacheFile = File(
                        if (tag.isBlank()) "" else (CacheManager.mNetworkCacheConfigure?.getCacheFile(DeviceUtils.md5(tag)) ?: "")
                    )
                    val cacheStr = try {
                        if (cacheFile.exists()) cacheFile.readText() else ""
                    } catch (e: Throwable) {
                        Log.e("FileUtils", "readText", e)
                        ""
                    }
                    // cache runs synchronously before block(), so the caller can show stale data
                    // while the request is in progress.
                    cache(if (!cacheStr.isBlank()) Gson().fromJson<T>(cacheStr, object : TypeToken<T>() {}.type) else null)
                } catch (e: Throwable) {
                }
                // 缓存未生效，继续获取网络数据
                val response = block()
                // netUpdate's second argument is true only when the file was written; the third is
                // false on every call in this method.
                if (response.isSuccess() && response.data != null) {
                    isCache(false)
                    val cacheJson = Gson().toJson(response)
                    // 没有 version 时用 json 的 md5 代替
                    var version = response.version
                    // version only decides whether to write and is not stored; a null or blank
                    // version becomes the MD5 of the JSON, so the else branch is reached only if
                    // DeviceUtils.md5 returns an empty string.
                    if (version.isNullOrBlank()) {
                        version = DeviceUtils.md5(cacheJson)
                    }
                    if (version != "") {
                        val cacheFile = File(
                            if (tag.isBlank()) "" else (CacheManager.mNetworkCacheConfigure?.getCacheFile(DeviceUtils.md5(tag)) ?: "")
                        )
                        DeviceUtils.writeText(cacheFile, cacheJson)
                        netUpdate(response, true, false)
                    } else {
                        netUpdate(response, false, false)
                    }
                } else {
                    // 网络更新失败
                    netUpdate(response, false, false)
                }
                return response
            }
            CACHE_TYPE_ONLY_NETWORK -> {
                // Exceptions from block() propagate here without logging or any cache fallback.
                val response = block()
                if (response.isSuccess() && response.data != null) {
                    val cacheFile = File(
                        if (tag.isBlank()) "" else (CacheManager.mNetworkCacheConfigure?.getCacheFile(DeviceUtils.md5(tag)) ?: "")
                    )
                    DeviceUtils.writeText(cacheFile, Gson().toJson(response))
                    isCache(false)
                }
                return response
            }
            else -> {
                try {
                    // 获取网络数据
                    val response = block()
                    Log.i(TAG, "status:${response.isSuccess()}", null)
                    // Success alone decides the write here; the data may be null.
                    if (response.isSuccess()) {
                        val cacheFile = File(
                            if (tag.isBlank()) "" else (CacheManager.mNetworkCacheConfigure?.getCacheFile(DeviceUtils.md5(tag)) ?: "")
                        )
                        DeviceUtils.writeText(cacheFile, Gson().toJson(response))
                        isCache(false)
                    } else {
                        val cacheFile = File(
                            if (tag.isBlank()) "" else (CacheManager.mNetworkCacheConfigure?.getCacheFile(DeviceUtils.md5(tag)) ?: "")
                        )
                        val cacheStr = try {
                            if (cacheFile.exists()) cacheFile.readText() else ""
                        } catch (e: Throwable) {
                            Log.e("FileUtils", "readText", e)
                            ""
                        }
                        // With a blank cache, the failed network response falls through and is
                        // returned as-is.
                        if (!cacheStr.isBlank()) {
                            val cacheResponse: T = Gson().fromJson(cacheStr, object : TypeToken<T>() {}.type)
                            isCache(true)
                            return cacheResponse
                        }
                    }
                    return response
                } catch (e: Throwable) {
                    Log.w(TAG, e.message ?: "", e)
                    Log.i(TAG, "error ----", null)
                    // 网络出错，返回缓存数据
                    val cacheFile = File(
                        if (tag.isBlank()) "" else (CacheManager.mNetworkCacheConfigure?.getCacheFile(DeviceUtils.md5(tag)) ?: "")
                    )
                    val cacheStr = try {
                        if (cacheFile.exists()) cacheFile.readText() else ""
                    } catch (e1: Throwable) {
                        Log.e("FileUtils", "readText", e1)
                        ""
                    }
                    // Nothing cached: the original exception is rethrown unchanged.
                    if (cacheStr.isBlank()) {
                        throw e
                    }
                    // This parse is not guarded, so a corrupt file throws a Gson exception here
                    // instead of the network error.
                    val cacheResponse: T = Gson().fromJson(cacheStr, object : TypeToken<T>() {}.type)
                    isCache(true)
                    return cacheResponse
                }
            }
        }
    }

    /**
     * Returns null when nothing is stored, so callers can detect absence without collecting.
     * Parsing waits until collection.
     */
    inline fun <reified T : BaseResponse<*>> getCacheFlow(
        tag: String
    ): Flow<T>? {
        val cacheFile = File(
            if (tag.isBlank()) "" else (CacheManager.mNetworkCacheConfigure?.getCacheFile(DeviceUtils.md5(tag)) ?: "")
        )
        val cacheStr = try {
            if (cacheFile.exists()) cacheFile.readText() else ""
        } catch (e: Throwable) {
            Log.e("FileUtils", "readText", e)
            ""
        }
        if (!cacheStr.isBlank()) {
            return flow {
                emit(Gson().fromJson<T>(cacheStr, object : TypeToken<T>() {}.type))
            }
        }
        return null
    }

    /**
     * Parses right away; a malformed file throws to the caller, while a missing or blank file
     * gives null.
     */
    inline fun <reified T : BaseResponse<*>> getCacheResponse(
        tag: String
    ): T? {
        val cacheFile = File(
            if (tag.isBlank()) "" else (CacheManager.mNetworkCacheConfigure?.getCacheFile(DeviceUtils.md5(tag)) ?: "")
        )
        val cacheStr = try {
            if (cacheFile.exists()) cacheFile.readText() else ""
        } catch (e: Throwable) {
            Log.e("FileUtils", "readText", e)
            ""
        }
        if (!cacheStr.isBlank()) {
            return Gson().fromJson(cacheStr, object : TypeToken<T>() {}.type)
        }
        return null
    }

    /**
     * Every Throwable from block is logged and turned into a BaseResponse whose msg is the
     * exception message, possibly null, and whose version is null, so the caller gets a value
     * instead of an exception.
     */
    suspend inline fun <T> getResponseHandleException(
        block: suspend () -> BaseResponse<T>
    ): BaseResponse<T> {
        return try {
            block()
        } catch (e: Throwable) {
            Log.w(TAG, e.message ?: "", e)
            // 出错时返回带错误信息的响应
            BaseResponse(msg = e.message, version = null)
        }
    }

    /**
     * Logs with the exception attached, then rethrows the same instance, so callers still handle
     * the original type and stack trace.
     */
    suspend inline fun <T> getResponseOrThrowable(
        block: suspend () -> T
    ): T {
        return try {
            block()
        } catch (e: Throwable) {
            Log.w(TAG, e.message ?: "", e)
            throw e
        }
    }

    /**
     * Non-suspending form of getResponseOrThrowable for blocking calls, with the same
     * log-then-rethrow behaviour.
     */
    inline fun <T> getSynResponseOrThrowable(block: () -> T): T {
        return try {
            block.invoke()
        } catch (e: Throwable) {
            Log.w(TAG, e.message ?: "", e)
            throw e
        }
    }
}
