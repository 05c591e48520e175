package app.jalvatra

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.Toast
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.appstore.bgdownload.JalvaTraRoot
import app.util.ToastUtils

class InstallingStateLambda(
    private val root: JalvaTraRoot
){
    operator fun invoke() {
            val context = root.getBinding().root.context
            context?.let {
                // A null appName is concatenated as the text "null".
                val appName = root.downloadInfo?.appName()
                ToastUtils.showTextToast(
                    context,
                    appName + root.getBinding().root.resources.getString(R.string.installing),
                    Toast.LENGTH_SHORT
                )
            }
            val message = root.getBinding().root.resources.getString(R.string.installing)
            root.getBinding().statusText.text = message
            root.getBinding().loadingIcon.visibility = View.GONE

            // Stops the loading animation started in ApkDownloadCallback.onComplete.
            val background = root.getBinding().loadingIcon.background
            (background as? AnimationDrawable)?.stop()
            root.getBinding().progressBar.visibility = View.GONE
            // handleAppJump reads JalvaTraManager.current, so this must run before the dialog
            // is dismissed.
            JalvaTraManager.handleAppJump()
            // The blur view is hidden after 1 s so the installing text stays visible briefly;
            // once it has slid away the dialog closes, which starts the next queued download.
            root.getBinding().root.postDelayed(
                JalvaTraTask(root,2),1000)
            root.getBinding().root.postDelayed(JalvaTraTask(root, 3), 1300)
    }
}
