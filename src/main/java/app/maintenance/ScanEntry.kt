package app.maintenance

import java.io.File

enum class CacheType { TEMP, CACHE, APK, LEFTOVER }

/** One file or folder found by CacheCleaner. */
class ScanEntry(val file: File, val type: CacheType, val size: Long)

/** A scan's findings (CleanCache.kt's PathSegment). */
class ScanResult(val segments: List<ScanEntry>, val totalSize: Long, val count: Int)
