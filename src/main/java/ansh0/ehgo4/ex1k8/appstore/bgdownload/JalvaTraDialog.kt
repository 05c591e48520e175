package ansh0.ehgo4.ex1k8.appstore.bgdownload

import android.content.ContextWrapper
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.jalvatra.JalvaTraManager
import jalvatra.JalvaTraView
import com.tv.base.data.ApkDownloadInfo
import com.tv.base.dialog.base.BaseVBPage
import dialog.BasePageDialog

class JalvaTraDialog(
    context: ContextWrapper,
    val downloadInfo: ApkDownloadInfo?,
    val iView: JalvaTraView
) : BasePageDialog(context) {

    override fun createPage(): BaseVBPage<*> {
        return JalvaTraRoot(downloadInfo,this)
    }

    /**
     * Returns lifecycleRegistry. hide moves it to ON_DESTROY.
     */
    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }


    override fun show() {
        super.show()
        Log.i(tag, "show", null)
    }

    /**
     * Teardown of shared state happens on hide, not on dismiss. It destroys the lifecycle of
     * JalvaTraManager.dialog, which is not necessarily this instance.
     */
    override fun hide() {
        super.hide()
        Log.i(tag, "hide", null)
        JalvaTraManager.isShowing = false
        val dialog = JalvaTraManager.dialog
        if (dialog?.lifecycleRegistry is LifecycleRegistry) {
            val registry = dialog?.lifecycleRegistry as LifecycleRegistry
            registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        }
        JalvaTraManager.dialog = null
        JalvaTraManager.currentInfo = null
        JalvaTraManager.onDialogClosed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back cannot close the dialog, and onHomePressed below is empty, so it closes only
        // through code calling dismiss or hide.
        setCancelable(false)
        val window: Window = window!!
        val layoutParams: WindowManager.LayoutParams = window.attributes
        // Adds flags 16 and 8 to the existing flags without clearing any others.
        layoutParams.flags = layoutParams.flags or 16 or 8
    }

    override fun onHomePressed() {
        //禁止主页键
    }


}
