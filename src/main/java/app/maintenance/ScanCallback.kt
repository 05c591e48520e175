package app.maintenance

/** Progress of a junk scan and clean (CleanCache.kt's CleanCallback, CleanCacheJob's CleanCacheCallback). */
interface ScanCallback {
    fun onScanProgress(progress: Int, message: String, segment: ScanResult?)
    fun onScanningMessage(message: String)
    fun onError(error: Throwable)
    fun onCleanProgress(progress: Int, message: String)
    fun onKillProgressDone(completed: Int, remain: Long)
    fun onCleanComplete(deletedCount: Int, spaceFreed: Long)
}
