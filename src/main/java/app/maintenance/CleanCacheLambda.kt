/*
 * Passes the file list, cast to List<ScanEntry>, together with the callback to deleteEntries and
 * returns the result untyped.
 */
package app.maintenance


class CleanCacheLambda(
    val cache: ScanOptions,
    val repository: CacheCleaner,
    val callback: ScanCallback,
    val files: List<*>,
) {
    suspend fun invoke(): Any? {
        return repository.deleteEntries(files as List<ScanEntry>, callback)
    }
}
