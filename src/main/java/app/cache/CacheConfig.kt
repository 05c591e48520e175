/*
 * Holds one cache area's size limit, file-count limit, directory and suffix, copied from a
 * CacheBuilder, and turns a key into that area's file path.
 */
package app.cache

import app.maintenance.AppStartup

import builder.CacheBuilder

import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig

import java.io.File

class CacheConfig(builder: CacheBuilder) {
    val maxSize: Long
    val dir: File?
    val suffix: String?
    val maxCount: Int

    init {
        maxSize = builder.maxSize
        maxCount = builder.maxCount
        dir = builder.dir
        suffix = builder.suffix
    }

    fun getCacheFile(key: String?): String {
        if (key.isNullOrBlank() || dir == null) {
            return ""
        }
        // Key and suffix are joined with nothing between them, and touching lastModified makes
        // trimCache treat the file as newest; any failure still returns the path.
        val file = File(dir!!.absolutePath + File.separator + key + suffix)
        try { if (file.exists()) file.setLastModified(if (AppStartup.instance != null) System.currentTimeMillis() + ForeverConfig.getDiffTime() else System.currentTimeMillis()) }catch (ignored: Throwable) {}
        return file.absolutePath
    }
}
