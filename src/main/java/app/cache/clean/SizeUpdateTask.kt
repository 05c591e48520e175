/*
 * Refreshes one size row of the cache-clean screen after a section total changes. Every branch
 * first recomputes lastUpdateTime as the three cleanManager totals plus totalSize. It then writes
 * this task's own size into a row subtitle and passes lastUpdateTime to showCleanedSize. Type 0
 * targets apkItem, type 1 targets junkItem, and any other value targets cacheItem.
 */
package app.cache.clean

import scanner.CacheScanner
import app.support.TaggedWrapper
import ansh0.ehgo4.ex1k8.clean.CacheCleanActivity

class SizeUpdateTask : UpdateTask {
    private val target: TaggedWrapper
    private val size: Long
    private val type: Int

    // routine is accepted but not used
    constructor(target: TaggedWrapper, size: Long, routine: CacheItem?, type: Int) {
        this.target = target
        this.size = size
        this.type = type
    }

    override fun execute() {
        when (type) {
            0 -> {
                val activity = target.target as CacheCleanActivity
                // This is recomputed before showCleanedSize so that the shown figure includes the
                // latest manager totals.
                activity.lastUpdateTime =
                    activity.cleanManager.apkTotal +
                            activity.cleanManager.cacheTotal +
                            activity.cleanManager.junkTotal +
                            activity.totalSize

                val item = activity.binding.apkItem
                // This local shadows the field, so this.size is needed to read the constructor
                // value.
                val size = CacheScanner.formatSize(this.size)
                var result = "无需清理"
                val num = size.split("-").first().toIntOrNull()
                // The label stays only when the text has a dash and its leading part parses to an
                // Int of zero or less. A leading part that is not numeric keeps the formatted size
                // with its dashes removed.
                if (!size.contains("-") || num == null || num > 0) {
                    result = size.replace("-", "")
                }
                item.setSubtitleText(result)
                activity.showCleanedSize(activity.lastUpdateTime)
            }

            1 -> {
                val activity = target.target as CacheCleanActivity
                activity.lastUpdateTime =
                    activity.cleanManager.apkTotal +
                            activity.cleanManager.cacheTotal +
                            activity.cleanManager.junkTotal +
                            activity.totalSize

                val item = activity.binding.junkItem
                val size = CacheScanner.formatSize(this.size)
                var result = "无需清理"
                val num = size.split("-").first().toIntOrNull()
                // This follows the same rule as the apk branch; only the target row differs.
                if (!size.contains("-") || num == null || num > 0) {
                    result = size.replace("-", "")
                }
                item.setSubtitleText(result)
                activity.showCleanedSize(activity.lastUpdateTime)
            }

            else -> {
                val activity = target.target as CacheCleanActivity
                activity.lastUpdateTime =
                    activity.cleanManager.apkTotal +
                            activity.cleanManager.cacheTotal +
                            activity.cleanManager.junkTotal +
                            activity.totalSize

                val item = activity.binding.cacheItem
                val size = CacheScanner.formatSize(this.size)
                var result = "无需清理"
                val num = size.split("-").first().toIntOrNull()
                if (!size.contains("-") || num == null || num > 0) {
                    result = size.replace("-", "")
                }
                item.setSubtitleText(result)
                activity.showCleanedSize(activity.lastUpdateTime)
            }
        }
    }
}
