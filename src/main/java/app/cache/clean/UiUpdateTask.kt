/*
 * Runs one of three UI refreshes on the cache-clean screen, with the kind fixed by the public
 * constructor that built the task. An ActivityHolder refreshes the total row and sets the bar from
 * totalCount and scanCount. A DeepCleanRequest shows cleanedSize. A TaggedWrapper fills the cache,
 * junk and apk rows from the cleanManager totals, forces the bar's file share to 75 and runs the
 * completion check.
 */
package app.cache.clean

import scanner.CacheScanner
import app.request.DeepCleanRequest
import holder.ActivityHolder
import app.support.TaggedWrapper
import ansh0.ehgo4.ex1k8.clean.CacheCleanActivity

/**
 * The private constructor keeps type and payload paired, so each cast in execute matches the
 * argument type its constructor took.
 */
class UiUpdateTask private constructor(private val type: Int, private val payload: Any) :
    UpdateTask() {

    constructor(holder: ActivityHolder) : this(TYPE_ACTIVITY, holder)
    constructor(sizes: TaggedWrapper) : this(TYPE_WRAPPER, sizes)
    constructor(result: DeepCleanRequest) : this(TYPE_TOTAL, result)

    override fun execute() {
        when (type) {
            TYPE_ACTIVITY -> {
                val activity = (payload as ActivityHolder).activity as CacheCleanActivity
                val binding = activity.binding
                val progress = binding.progressBar.progress
                binding.progressBar.progress = progress + activity.scanCount

                val item = binding.totalItem
                val amount = CacheScanner.formatSize(activity.totalSize)
                var split = "无需清理"
                val num = amount.split("-").first().toIntOrNull()
                if (!amount.contains("-") || num == null || num > 0) {
                    split = amount.replace("-", "")
                }
                item.setSubtitleText(split)

                // The bar ends at totalCount plus scanCount, whatever the earlier write set.
                binding.progressBar.progress = activity.totalCount + activity.scanCount
                // This branch reaches checkProgress only at a scanCount of 25 or more, while
                // ResultTask calls it at a totalCount of 75.
                if (activity.scanCount >= 25) {
                    activity.checkProgress()
                }
            }

            TYPE_TOTAL -> {
                val activity = (payload as DeepCleanRequest).activity as CacheCleanActivity
                // This branch shows cleanedSize, not the lastUpdateTime figure used by the other
                // paths.
                activity.showCleanedSize(activity.cleanedSize)
            }

            TYPE_WRAPPER -> {
                val activity = (payload as TaggedWrapper).target as CacheCleanActivity
                val binding = activity.binding

                val cacheItem = binding.cacheItem
                val size = CacheScanner.formatSize(activity.cleanManager.cacheTotal)
                var result = "无需清理"
                val num = size.split("-").first().toIntOrNull()
                if (!size.contains("-") || num == null || num > 0) {
                    result = size.replace("-", "")
                }
                cacheItem.setSubtitleText(result)

                val junkItem = binding.junkItem
                val size2 = CacheScanner.formatSize(activity.cleanManager.junkTotal)
                var result2 = "无需清理"
                val num2 = size2.split("-").first().toIntOrNull()
                if (!size2.contains("-") || num2 == null || num2 > 0) {
                    result2 = size2.replace("-", "")
                }
                junkItem.setSubtitleText(result2)

                val apkItem = binding.apkItem
                val size3 = CacheScanner.formatSize(activity.cleanManager.apkTotal)
                var result3 = "无需清理"
                val num3 = size3.split("-").first().toIntOrNull()
                if (!size3.contains("-") || num3 == null || num3 > 0) {
                    // Unlike the cache and junk rows, dashes are stripped after the choice here.
                    // The label holds no dash, so the shown text is the same.
                    result3 = size3
                }
                apkItem.setSubtitleText(result3.replace("-", ""))

                // lastUpdateTime is a size, not a time. ResultTask and SizeUpdateTask set it to the
                // three manager totals plus totalSize.
                activity.showCleanedSize(activity.lastUpdateTime)
                // The file-scan share is forced to its full 75 before the completion check,
                // regardless of how far ResultTask got.
                binding.progressBar.progress = 75 + activity.scanCount
                activity.checkProgress()
            }
        }
    }

    /**
     * The type ids are private, so callers pick a type only through the public constructors.
     */
    private companion object {
        const val TYPE_ACTIVITY = 0
        const val TYPE_TOTAL = 1
        const val TYPE_WRAPPER = 2
    }
}
