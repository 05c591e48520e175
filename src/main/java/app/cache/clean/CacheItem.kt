package app.cache.clean

/** One file or folder found by the deep scan, with its size in bytes. */
class CacheItem {
    @JvmField
    var path: String = ""

    @JvmField
    var size: Long = 0L
}
