package app.jalvatra

import android.graphics.drawable.AnimationDrawable
import android.util.Log
import android.view.View
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.appstore.bgdownload.JalvaTraRoot
import app.callback.ActionCallback
import app.core.AppHelper
import app.download.MediaCallbackBase
import app.startup.AppInstallUtils
import java.io.File

class ApkDownloadCallback(
    private val root: JalvaTraRoot
):MediaCallbackBase(){
    override fun onError(th: Throwable?) {
        if (th != null) {
            Log.e(root.tag, Unit.toString(), th)
            Log.i(root.tag, "fail url:${root.downloadInfo?.appPath()}", null)
            th.message
            root.showError()
        } else {
            root.showError()
        }
    }

    /**
     * Percent of bytes, e.g. 512 of 2048 gives 25; a zero total yields 0 or Int.MAX_VALUE, which
     * the ProgressBar clamps.
     */
    override fun onProgress(current: Long, total: Long) {val progress = (current.toFloat() / total * 100).toInt()
            root.getBinding().progressBar.progress = progress
            val message = root.getBinding().root.resources.getString(R.string.download_process, progress.toString()
            )
            root.getBinding().statusText.text = message
    }

    override fun onComplete(file: File?) {
        if (file == null) {
            root.showError()
        } else {
            root.getBinding().statusText.text = root.getBinding().root.resources.getString(R.string.start_install)
            root.getBinding().progressBar.visibility = View.INVISIBLE
            root.getBinding().loadingIcon.visibility = View.VISIBLE

            // The animation runs until InstallingStateLambda stops it.
            val background = root.getBinding().loadingIcon.background
            (background as? AnimationDrawable)?.start()

            AppInstallUtils.installApk(
                AppHelper.getInstance()
                , file.absolutePath,1
                ,ActionCallback(14, root)
            )
        }
    }

    /**
     * A cancelled download is shown the same way as a failure.
     */
    override fun onCancel() {
        root.showError()
    }
}
