package app.maintenance

import app.tv.main.data.CleanCacheCallback

class CleanCacheLambda(
    val cache: AppCardHolder,
    val repository: GlobalViewModel,
    val callback: CleanCacheCallback,
    val files: List<*>,
) {
    /**
     * CleanCacheJob casts this result to a Pair of two Numbers.
     */
    suspend fun invoke(): Any? {
        return repository.cleanCache(files, callback)
    }
}
