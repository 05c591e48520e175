/*
 * Forwards a download's lifecycle events to caller-supplied lambdas. A non-null completed file
 * refreshes the APK cache entry for targetFile's path, calls onSuccess and shows a success toast.
 * A null file or an error calls onFailure and shows a failure toast.
 */
package app.home

import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.R
import app.download.MediaCallbackBase
import app.util.ToastUtils
import java.io.File

class ApkDownloadCallback(
    private val progressCallback: (Int) -> Any?,
    private val targetFile: File,
    private val onSuccess: () -> Any?,
    private val context: MainApplication,
    private val onFailure: () -> Any?
) : MediaCallbackBase() {

    override fun onComplete(file: File?) {
        if (file != null) {
            ApkInstallHelper.updateApkCache(targetFile.absolutePath, false)
            onSuccess.invoke()
            ToastUtils.show(context, R.string.download_success, 0)
            return
        }
        onFailure.invoke()
        ToastUtils.show(context, R.string.download_fail, 0)
    }

    override fun onError(e: Throwable?) {
        onFailure.invoke()
        ToastUtils.show(context, R.string.download_fail, 0)
    }

    override fun onProgress(progress: Long, total: Long) {
        // The percent is truncated, so 512 of 2048 gives 25. A zero total gives NaN when progress
        // is also zero, which becomes 0 and is skipped. Values below 1 are never reported.
        val percent = (progress.toFloat() / total * 100).toInt()
        if (percent < 1) return
        progressCallback.invoke(percent)
    }

    override fun onStart() {

    }
}
