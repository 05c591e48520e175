/*
 * Applies one UI step of a deep-clean section on the CacheCleanActivity carried by a
 * DeepCleanRequest, chosen by the request's mode and by loadType. A loadType of 0 ends a section:
 * its loading spinner stops, its cover shows, its row is hidden, a handler message is posted 500
 * ms later, and the section's list is cleared and dropped. Any other loadType starts a section by
 * hiding the cover and showing the spinner. The four modes map in turn to the totalItem,
 * cacheItem, apkItem and junkItem rows, and each ending mode posts its own message id.
 */
package app.cache.clean

import android.view.View
import ansh0.ehgo4.ex1k8.clean.CacheCleanActivity
import ansh0.ehgo4.ex1k8.clean.deep.DeepCleanManagerHelper.EmDeepClean
import app.request.DeepCleanRequest

/**
 * Both properties are read only in run. The request must carry a CacheCleanActivity and an
 * EmDeepClean mode, or the casts throw ClassCastException.
 */
class DeepCleanRunnable(
    val request: DeepCleanRequest,
    val loadType: Int
) : Runnable {

    override fun run() {
        when (loadType) {
            0 -> {
                // Any mode not matched below falls to the empty else branch and leaves the UI as
                // it is.
                when (request.mode as EmDeepClean) {
                    EmDeepClean.EM_DEEP_CLEAN_CACHE -> { // 1
                        val activity = request.activity as CacheCleanActivity
                        val binding = activity.binding
                        binding.totalItem.loadingView.hideLoading()
                        binding.totalItem.coverView.visibility = View.VISIBLE

                        val totalItem = binding.totalItem
                        activity.hideView(totalItem.root)
                        // The message goes out half a second after the row is hidden. The cache
                        // mode posts msgRetry, while the other modes post msgTimeout, msgCancel
                        // and msgFailed.
                        activity.handler.sendEmptyMessageDelayed(activity.msgRetry, 500L)

                        // Clearing before nulling empties the list for anything else holding the
                        // same reference. Setting it to null then leaves later readers with null
                        // rather than an empty list.
                        activity.cleanItems?.clear()
                        activity.cleanItems = null
                    }

                    // Residual mode drives the cacheItem row.
                    EmDeepClean.EM_DEEP_CLEAN_RESIDUAL -> { // 2
                        val activity = request.activity as CacheCleanActivity
                        val binding = activity.binding
                        binding.cacheItem.loadingView.hideLoading()
                        binding.cacheItem.coverView.visibility = View.VISIBLE

                        val cacheItem = binding.cacheItem
                        activity.hideView(cacheItem.root)
                        activity.handler.sendEmptyMessageDelayed(activity.msgTimeout, 500L)

                        activity.cacheFiles?.clear()
                        activity.cacheFiles = null
                    }

                    EmDeepClean.EM_DEEP_CLEAN_APK -> { // 3
                        val activity = request.activity as CacheCleanActivity
                        val binding = activity.binding
                        binding.apkItem.loadingView.hideLoading()
                        binding.apkItem.coverView.visibility = View.VISIBLE

                        val apkItem = binding.apkItem
                        activity.hideView(apkItem.root)
                        activity.handler.sendEmptyMessageDelayed(activity.msgCancel, 500L)

                        activity.selectedFiles?.clear()
                        activity.selectedFiles = null
                    }

                    EmDeepClean.EM_DEEP_CLEAN_DEEP_FILE -> { // 4
                        val activity = request.activity as CacheCleanActivity
                        val binding = activity.binding
                        binding.junkItem.loadingView.hideLoading()
                        binding.junkItem.coverView.visibility = View.VISIBLE

                        val junkItem = binding.junkItem
                        activity.hideView(junkItem.root)
                        activity.handler.sendEmptyMessageDelayed(activity.msgFailed, 500L)

                        activity.skippedFiles?.clear()
                        activity.skippedFiles = null
                    }

                    else -> {}
                }
            }

            else -> {
                // On the start path only the cover and spinner change. Rows stay visible, lists
                // are kept, and nothing is posted to the handler.
                when (request.mode as EmDeepClean) {
                    EmDeepClean.EM_DEEP_CLEAN_CACHE -> {
                        val activity = request.activity as CacheCleanActivity
                        val binding = activity.binding
                        binding.totalItem.coverView.visibility = View.GONE
                        binding.totalItem.loadingView.showLoading()
                    }

                    EmDeepClean.EM_DEEP_CLEAN_RESIDUAL -> {
                        val activity = request.activity as CacheCleanActivity
                        val binding = activity.binding
                        binding.cacheItem.coverView.visibility = View.GONE
                        binding.cacheItem.loadingView.showLoading()
                    }

                    EmDeepClean.EM_DEEP_CLEAN_APK -> {
                        val activity = request.activity as CacheCleanActivity
                        val binding = activity.binding
                        binding.apkItem.coverView.visibility = View.GONE
                        binding.apkItem.loadingView.showLoading()
                    }

                    EmDeepClean.EM_DEEP_CLEAN_DEEP_FILE -> {
                        val activity = request.activity as CacheCleanActivity
                        val binding = activity.binding
                        binding.junkItem.coverView.visibility = View.GONE
                        binding.junkItem.loadingView.showLoading()
                    }

                    else -> {}
                }
            }
        }
    }
}
