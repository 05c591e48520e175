package app.maintenance

/** What a junk scan looks at (CleanCache.kt's ScanState, ScanJob's cache). */
class ScanOptions(
    val scanProcesses: Boolean = true,
    val scanTemp: Boolean = true,
    val scanCache: Boolean = true,
    val scanApk: Boolean = true,
    val scanLeftovers: Boolean = true,
)
