package app.browser

/**
 * Creates the cache entry of a file for callback; kind is the entry's CacheBuilder kind.
 */
class CallbackAdapter(private val callback: FileInfoCallback, private val kind: Int) : () -> CacheBuilder {
    override fun invoke(): CacheBuilder = CacheBuilder(kind).also { it.callback = callback }
}
