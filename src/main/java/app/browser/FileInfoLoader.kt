/*
 * Loads per-file info off the main thread and keeps the resulting CacheBuilder per path in one of
 * three insertion-ordered maps, chosen by the category of the file. fetchFileInfo launches work on
 * the IO dispatcher, and fetchFileInfoWorkThread does the real work under a mutex. If a builder is
 * already cached, it rebinds the callback and stops early through onCache when the builder is
 * ready. Otherwise it builds one with onWork and stores it. After the lock is released, onMain and
 * then onCache run while the scope is active. removeCallback, which must run on the main thread,
 * detaches a callback from a cached builder.
 */
package app.browser

import android.os.Looper
import android.util.Log
import app.fileinfo.FileInfo
import app.logs.LogUploader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class FileInfoLoader(coroutineScope: CoroutineScope) {
    private val coroutineScope: CoroutineScope = coroutineScope
    val pictureCache = LinkedHashMap<String, CacheBuilder>()
    val musicCache = LinkedHashMap<String, CacheBuilder>()
    val videoCache = LinkedHashMap<String, CacheBuilder>()
    private val mutex = Mutex()

    /**
     * Errors thrown while launching are logged rather than propagated, and errors inside the
     * coroutine are caught by fetchFileInfoWorkThread.
     */
    fun fetchFileInfo(
        fileInfo: FileInfo,
        callback: FileInfoCallback,
        cacheMap: LinkedHashMap<String, CacheBuilder>,
        onWork: () -> CacheBuilder,
        onMain: suspend CacheBuilder.() -> Unit,
        onCache: suspend CacheBuilder.() -> Unit
    ) {
        try {
            coroutineScope.launch(Dispatchers.IO) {
                fetchFileInfoWorkThread(fileInfo, callback, cacheMap, onWork, onMain, onCache)
            }
        } catch (th: Throwable) {
            val application = LogUploader.application
            Log.e("FileInfoLoader", "fetchFileInfo", th)
        }
    }

    /**
     * passedScope replaces the loader's own scope only for the isActive checks before onMain and
     * onCache.
     */
    suspend fun fetchFileInfoWorkThread(
        fileInfo: FileInfo,
        callback: FileInfoCallback,
        cacheMap: LinkedHashMap<String, CacheBuilder>?,
        onWork: () -> CacheBuilder?,
        onMain: suspend CacheBuilder.() -> Unit,
        onCache: suspend CacheBuilder.() -> Unit,
        passedScope: CoroutineScope? = null
    ) {
        val scopeToUse = passedScope ?: coroutineScope
        // This guard sits outside the try below, so a main-thread call throws to the caller
        // instead of being logged.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw Throwable("fetchFileInfoWorkThread not allow main thrad")
        }
        try {
            // The lookup-or-insert runs under the mutex, so a second request for the same path
            // finds the first request's builder. Because onWork runs while the lock is held, a
            // slow onWork delays other fetches.
            mutex.lock()
            var cacheCb: CacheBuilder? = null
            try {
                // The map is read under its own monitor because removeCallback reads it from the
                // main thread without taking the mutex.
                cacheCb = cacheMap?.let { synchronized(it) { it[fileInfo.path] } }
                if (cacheCb != null) {
                    var ready = false
                    // This pairs with the synchronized block in removeCallback, so setting the
                    // callback and clearing it never interleave.
                    synchronized(cacheCb) {
                        cacheCb.callback = callback
                        ready = cacheCb.ready
                    }
                    // A cached builder that is not yet ready falls through, and onMain and onCache
                    // run on it again below.
                    if (ready) {
                        cacheCb.onCache()
                        return
                    }
                } else {
                    cacheCb = onWork()
                    if (cacheMap != null) synchronized(cacheMap) {
                        // Once a map holds 51 entries, the next new path clears all of them before
                        // inserting, which leaves one entry; the log then prints 0.
                        if (cacheMap.size > 50) {
                            cacheMap.clear()
                            val app = LogUploader.application
                            Log.i("FileInfoLoader", "clear job：${cacheMap.size}", null)
                        }
                        cacheMap[fileInfo.path] = cacheCb!!
                    }
                }
            } finally {
                mutex.unlock()
            }

            // Running these after the unlock keeps the callbacks out of the mutex. Each one is
            // skipped if the scope has been cancelled by then.
            if (cacheCb != null) {
                if (scopeToUse.isActive) {
                    cacheCb.onMain()
                }
                if (scopeToUse.isActive) {
                    cacheCb.onCache()
                }
            }
        } catch (th: Throwable) {
            val app = LogUploader.application
            Log.e("FileInfoLoader", "fetchFileInfoWorkThread", th)
        }
    }

    fun removeCallback(fileInfo: FileInfo, callback: FileInfoCallback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw Throwable("removeCallback must in main thread")
        }
        try {
            // A null or unrecognised category type maps to no cache, and the call then does
            // nothing.
            val cache = when (fileInfo.category?.type) {
                "picture" -> pictureCache
                "music" -> musicCache
                "video" -> videoCache
                else -> null
            }
            val info = cache?.let { synchronized(it) { it[fileInfo.path] } }
            if (info != null) synchronized(info) {
                // Only a callback that still matches is cleared, so a newer callback bound by a
                // later fetch stays in place.
                if (info.callback == callback) info.callback = null
            }
        } catch (th: Throwable) {
            val app = LogUploader.application
            Log.e("FileInfoLoader", "removeCallback", th)
        }
    }

    fun getScope(): CoroutineScope = coroutineScope
}
