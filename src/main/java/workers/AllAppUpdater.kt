package workers

import ansh0.ehgo4.ex1k8.clean.CacheCleanActivity
import ansh0.ehgo4.ex1k8.clean.deep.DeepCleanManagerHelper.EmDeepScan
import app.support.TaggedWrapper
import scanner.CacheScanner
import scanner.DeepScanMap

/**
 * The deep scan of the clean screen: walks each folder of the external storage root with the
 * scanner the scan type picks, then fills the file-scan share of the bar and refreshes the rows.
 */
class AllAppUpdater(
    val scanner: CacheScanner,
    val callback: TaggedWrapper,
    val scanType: EmDeepScan,
    val kind: Int,
) : Runnable {
    override fun run() {
        val roots = CacheScanner.getExternalRoot()?.listFiles() ?: emptyArray()
        for (root in roots) {
            if (scanner.cancelled || scanner.stopped) return
            when (DeepScanMap.scanIndex[scanType.ordinal]) {
                1 -> scanner.scanApkDir(root, callback)
                2 -> scanner.scanJunkDir(root, callback)
                3 -> scanner.scanAllFiles(root, callback)
                else -> scanner.scanCacheDir(root, callback)
            }
        }
        // Posted behind the path updates still queued, so none of them lowers the share again
        val activity = callback.target as CacheCleanActivity
        activity.handler.post { activity.totalCount = 75 }
        callback.scheduleRefresh(0)
    }
}
