/*
 * Creates the app's fixed set of cache areas under filesDir/cache and prunes them. Each area has
 * its own suffix, file-count limit and byte limit. init must run first: until then every config
 * field is null, and trimCache ignores a null config. After building all seven configs, init hands
 * them in a fixed order to one background coroutine on Dispatchers.IO, which calls trimCache for
 * each. trimCache is synchronized on the object, so other callers wait while a pass runs.
 */
package app.cache

import builder.CacheBuilder

import ansh0.ehgo4.ex1k8.MainApplication

import app.util.DeviceUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.io.File

object CacheManager {
    var mApkFileCacheConfigure: CacheConfig? = null
    var mVideoCacheConfigure: CacheConfig? = null
    var mAudioFileCacheConfigure: CacheConfig? = null
    var mSkinCacheConfigure: CacheConfig? = null
    var mNetworkCacheConfigure: CacheConfig? = null
        private set
    var mRomFileCacheConfigure: CacheConfig? = null
    var mUpdateCacheConfigure: CacheConfig? = null
        private set

    @JvmStatic
    fun init(application: MainApplication) {
        val baseDir = File(application.filesDir, "cache")
        mRomFileCacheConfigure = CacheBuilder(application).run {
            suffix("rom")
            dir = File(baseDir, "rom")
            maxCount(1)
            maxSize = 1024L * 1024 * 1024 //1G
            build()
        }
        mUpdateCacheConfigure = CacheBuilder(application).run {
            suffix("apk")
            dir = File(baseDir, "update")
            maxCount(1)
            maxSize = 100L * 1024 * 1024 //100M
            build()
        }
        mApkFileCacheConfigure = CacheBuilder(application).run {
            suffix("apk")
            dir = File(baseDir, "apk")
            maxCount(3)
            maxSize = 100L * 1024 * 1024 //100M
            build()
        }
        mVideoCacheConfigure = CacheBuilder(application).run {
            suffix("mp4")
            dir = File(baseDir, "video")
            maxCount(15)
            maxSize = 300L * 1024 * 1024 //300M
            build()
        }
        mAudioFileCacheConfigure = CacheBuilder(application).run {
            suffix("mp3")
            dir = File(baseDir, "audio")
            maxCount(3)
            maxSize = 100L * 1024 * 1024 //100M
            build()
        }
        mNetworkCacheConfigure = CacheBuilder(application).run {
            suffix("0")
            dir = File(baseDir, "network_cache")
            // Int.MAX_VALUE lifts the file-count limit, so this area is trimmed only by its 10 MB
            // size.
            maxCount(Int.MAX_VALUE)
            maxSize = 10L * 1024 * 1024 //10M
            build()
        }
        mSkinCacheConfigure = CacheBuilder(application).run {
            suffix(".skin")
            dir = File(baseDir, "skin")
            maxCount(5)
            maxSize = 10L * 1024 * 1024 //10M
            build()
        }
        // init returns without waiting for this trim pass.
        GlobalScope.launch(Dispatchers.IO) {
            trimCache(mRomFileCacheConfigure)
            trimCache(mUpdateCacheConfigure)
            trimCache(mApkFileCacheConfigure)
            trimCache(mVideoCacheConfigure)
            trimCache(mAudioFileCacheConfigure)
            trimCache(mNetworkCacheConfigure)
            trimCache(mSkinCacheConfigure)
        }
    }

    @Synchronized
    fun trimCache(config: CacheConfig?) {
        if (config == null) {
            return
        }
        if (config.dir == null || !config.dir!!.exists() || !config.dir!!.isDirectory) {
            return
        }
        // A blank suffix keeps every file; otherwise only names ending in the suffix are counted
        // or deleted.
        val files = if (config.suffix.isNullOrBlank()) config.dir!!.listFiles()
        else config.dir!!.listFiles { f ->
            f.name.endsWith(config.suffix!!)
        }
        if (files.isNullOrEmpty()) {
            return
        }
        // The size comes from DeviceUtils.folderSize over the whole directory, while only
        // suffix-matching files can be deleted below.
        var folderSize = DeviceUtils.folderSize(config.dir)
        // Under the byte limit, maxCount 0 ends the pass with no count check; otherwise the pass
        // ends only if the count is within maxCount.
        if (folderSize <= config.maxSize) {
            if (config.maxCount == 0) {
                return
            } else if (files.size <= config.maxCount) {
                return
            }
        }
        // oldest files are removed first
        files.sortWith(compareBy { it.lastModified() })
        // The return inside this inline run block leaves trimCache itself as soon as both limits
        // are met.
        run {
            var trimCount = files.size
            for (file in files) {
                if (file != null && file.exists()) {
                    if (!config.suffix.isNullOrBlank() && !file.name.endsWith(config.suffix!!)) {
                        continue
                    }
                    // Example: apk area, maxCount 3, five files totalling 40 MB. The two oldest go
                    // as trimCount drops 5 to 4 to 3. At the third file, 40 MB is under 100 MB and
                    // 3 is not above 3, so the method returns.
                    if (folderSize > config.maxSize || trimCount > config.maxCount) {
                        // The length is read before deleting, since a removed file reports 0.
                        folderSize -= file.length()
                        file.delete()
                        trimCount--
                    } else {
                        return
                    }
                }
            }
        }
    }
}
