package builder

import android.content.Context
import app.cache.CacheConfig
import java.io.File

/** Collects the limits of one file cache: its folder, file suffix, and maximum count and size. */
class CacheBuilder(val context: Context) {
    var dir: File? = null
    var maxSize: Long = 0L
    var maxCount: Int = 0
        private set
    var suffix: String? = null
        private set

    fun suffix(suffix: String) {
        this.suffix = suffix
    }

    fun maxCount(count: Int) {
        maxCount = count
    }

    fun build(): CacheConfig {
        dir?.mkdirs()
        return CacheConfig(this)
    }
}
