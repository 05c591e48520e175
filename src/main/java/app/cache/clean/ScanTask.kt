/*
 * Applies one scan result to the cache-clean screen. Type 0 adds a found item's size to the
 * running total, refreshes the combined size in lastUpdateTime and updates the total row's
 * subtitle. Any other type turns the path being scanned into the file-scan share of the progress
 * bar and shows that path.
 */
package app.cache.clean

import scanner.CacheScanner
import holder.ActivityHolder
import app.support.TaggedWrapper
import ansh0.ehgo4.ex1k8.clean.CacheCleanActivity

/**
 * Type 0 expects an ActivityHolder and a CacheItem. Any other type expects a TaggedWrapper
 * and a path String. A mismatch makes the casts throw.
 */
class ResultTask(
    private val type: Int,
    private val holder: Any?,
    private val payload: Any?
) : UpdateTask() {

    override fun execute() {
        when (type) {
            0 -> {
                val activity = (holder as ActivityHolder).activity as CacheCleanActivity
                val data = payload as CacheItem
                activity.totalSize += data.size
                activity.lastUpdateTime = activity.cleanManager.apkTotal +
                        activity.cleanManager.cacheTotal +
                        activity.cleanManager.junkTotal +
                        activity.totalSize
                val size = CacheScanner.formatSize(activity.totalSize)
                var temp = size
                // The text before the first dash is parsed as an Int. The row shows the fixed 无需清理
                // label only when a dash exists and that number is zero or less; otherwise the
                // dashes are stripped from the formatted size.
                val size2 = size.split("-").first().toIntOrNull()
                if (size2 != null) {
                    if (size.contains("-") && size2 <= 0) {
                        temp = "无需清理"
                    }
                }
                activity.binding.totalItem.setSubtitleText(temp.replace("-", ""))
            }

            else -> {
                val activity = (holder as TaggedWrapper).target as CacheCleanActivity
                val roots = CacheScanner.getExternalRoot().listFiles()
                val finalPath = payload as String
                if (!roots.isNullOrEmpty()) {
                    val size = roots.size
                    // index ends at the first root whose absolute path prefixes finalPath, or at
                    // the last root if none does. With 4 roots and a match at the third, step is
                    // 75 * 2 / 4 = 37.5, which is stored as 37.
                    var index = -1
                    for (file in roots) {
                        index++
                        if (finalPath.startsWith(file.absolutePath)) break
                    }
                    // The file scan fills at most 75 of the progress bar
                    var step = 75 * ((index * 1.0) / size)
                    step = if (step > 75) 75.0 else step
                    activity.totalCount = step.toInt()
                    activity.binding.progressBar.progress = activity.totalCount + activity.scanCount
                    if (activity.totalCount >= 75) activity.checkProgress()
                }
                activity.binding.tvResult.text = finalPath
            }
        }
    }
}
