/*
 * Shows a JalvaTraRoot download page for one ApkDownloadInfo in a dialog that Back cannot cancel,
 * and reports each dismissal to the DialogListener.
 */
package ansh0.ehgo4.ex1k8.appstore.bgdownload

import android.content.ContextWrapper
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import app.jalvatra.DialogListener
import com.tv.base.data.ApkDownloadInfo
import com.tv.base.dialog.base.BaseVBPage
import dialog.BasePageDialog

class JalvaTraDialog(
    context: ContextWrapper,
    val downloadInfo: ApkDownloadInfo?,
    val iView: DialogListener
) : BasePageDialog(context) {

    override fun createPage(): BaseVBPage<*> {
        // Passes the dialog itself to the page, so the page can dismiss it.
        return JalvaTraRoot(downloadInfo,this)
    }

    override fun show() {
        super.show()
        Log.i(tag, "show", null)
    }

    /**
     * Closing the dialog (on error, missing info or after the install started) tells the manager,
     * which then starts the next queued download.
     */
    override fun dismiss() {
        // The dialog closes first, so the listener runs after the window is gone.
        super.dismiss()
        Log.i(tag, "dismiss", null)
        iView.onDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        val window: Window = window!!
        val layoutParams: WindowManager.LayoutParams = window.attributes
        layoutParams.flags = layoutParams.flags or 16 or 8
    }

    override fun onHomePressed() {
        //禁止主页键
    }


}
