/*
 * Runs the download page inside JalvaTraDialog. onCreate binds the ApkDownloadInfo, shows the
 * loading state and derives a key from the MD5 or the URL. It then looks up a cache file for that
 * key and starts ApkDownloader with an ApkDownloadCallback wrapping this page. A blank key or a
 * missing cache path goes to showError, which shows a toast and then the error state. hideBlurView
 * slides the blur panel out of view and then hides it.
 */
package ansh0.ehgo4.ex1k8.appstore.bgdownload

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.net.ConnectivityManager
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.cache.CacheManager
import app.core.AppHelper
import app.jalvatra.ApkDownloadCallback
import app.jalvatra.InstallSuccessBroadcaster
import app.jalvatra.JalvaTraTask
import com.tv.base.data.ApkDownloadInfo
import com.tv.base.dialog.base.BaseVBPage
import app.databinding.BackDownloadRootBinding
import download.ApkDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.ToastUtils

/**
 * Download page shown inside JalvaTraDialog. It closes the dialog itself about one second
 * after an error or missing info.
 */
class JalvaTraRoot(val downloadInfo: ApkDownloadInfo?, val jalvaTraDialog: JalvaTraDialog) :
    BaseVBPage<BackDownloadRootBinding>() {
    /**
     * Uptime in milliseconds at which a non-blank package name was found; stays 0 otherwise.
     */
    var startTime: Long = 0
    /**
     * True from onCreate, once the info is present, until onDestroy.
     */
    var isLoading = false

    override fun createBinding(parent: FrameLayout): BackDownloadRootBinding {
        // Inflated unattached; the parent only supplies the layout params.
        return DataBindingUtil.inflate<BackDownloadRootBinding>(
            LayoutInflater.from(parent.context), 2131623992, parent, false
        )
    }

    override fun onCreate() {
        super.onCreate()
        Log.i(tag, "onCreate", null)
        // Hands the download info to the binding, which schedules a rebind.
        getBinding().downloadInfo = downloadInfo
        showLoading()
        // With no info, nothing is downloaded and no toast is shown.
        if (downloadInfo == null) {
            getBinding().root.postDelayed(Runnable {
                jalvaTraDialog.dismiss()
              },1000)
            return
        }
        // Any Throwable from reading the package name or starting the broadcaster is swallowed, so
        // the download below still runs.
        try {
            isLoading = true
            val pkgName = downloadInfo.pkgName()
            if (pkgName != null && !pkgName.isBlank()) {
                startTime = SystemClock.uptimeMillis()
                // Runs on IO in the owner's lifecycleScope, so it is cancelled when that lifecycle
                // is destroyed.
                lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { InstallSuccessBroadcaster(this@JalvaTraRoot)() }
            }
        } catch (ignored: Throwable) {
        }
        val url = downloadInfo.appPath()
        var md5 = downloadInfo.appMd5()
        // Falls back to the URL's last path segment without its final extension. For example,
        // ".../a/name.v2.apk" gives "name.v2". A URL with no '/' starts at index 0, so the whole
        // string is used, minus the extension.
        if (md5 == null || md5.isBlank()) {
            if (url !== null && !url.isBlank()) {
                md5 = url.substring(url.lastIndexOf('/') + 1).substringBeforeLast('.')
            } else {
                md5 = ""
            }
        }
        // An empty md5 goes straight to the error path. md5 is both the cache key and the two key
        // arguments to the download.
        if (TextUtils.isEmpty(md5)) {
            getBinding().root.resources.getString(2131886187)
            showError()
        } else {
            // A null cache configuration or a null file both give "", which leads to showError.
            var mApkFileCachePath = CacheManager.mApkFileCacheConfigure?.getCacheFile(md5) ?: ""
            if (TextUtils.isEmpty(mApkFileCachePath)) {
                getBinding().root.resources.getString(2131886187)
                showError()
            } else {
                showLoading()
                AppHelper.getApplication()
                ApkDownloader.getInstance().download(
                    downloadInfo.appPath(), md5, md5, -1L, mApkFileCachePath, ApkDownloadCallback(this)
                )
            }
        }
        // Posted on every path past the null check, including after showError, and it runs on a
        // later pass of the main loop.
        getBinding().blurView.post(JalvaTraTask(this, 1))


    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            isLoading = false
        } catch (ignored: Throwable) {
        }
    }

    /**
     * The toast is the app name followed by the error text. Offline, it adds a prompt to check the
     * network settings. With no app name, msg stays "" and only the text shows.
     */
    fun showError() {
        val des = getBinding().root.resources.getString(2131886188)

        val connectivityService = AppHelper.getApplication().applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE)
        val isConnected = (connectivityService as? ConnectivityManager)?.activeNetworkInfo?.isConnected == true
        var msg = ""
        if (isConnected) {
            val context = getBinding().root.context
            if (context != null) {
                if (downloadInfo?.appName() != null) {
                    msg = downloadInfo.appName()!!
                }
                ToastUtils.showToast(context, msg + des, 0)
            }
        } else {
            val context = getBinding().root.context
            if (context != null) {
                if (downloadInfo?.appName() != null) {
                    msg = downloadInfo.appName()!!
                }
                ToastUtils.showToast(context, msg + des + "，请检查网络设置", 0)
            }
        }

        getBinding().statusText.text = des
        getBinding().statusText.setTextColor(getBinding().root.resources.getColor(2131099920))
        getBinding().loadingAnimView.visibility = View.GONE
        val drawableLoading = getBinding().loadingAnimView.background
        // Only an AnimationDrawable background is stopped; any other background is left alone.
        val animationDrawableLoading = if (drawableLoading is AnimationDrawable) drawableLoading else null
        animationDrawableLoading?.stop()

        getBinding().progressView.visibility = View.GONE






        // Dismissing also calls the dialog's listener.
        getBinding().root.postDelayed(Runnable { jalvaTraDialog.dismiss() }, 1000)

    }

    fun showLoading() {
        // Shows the progress view and hides the frame animation view.
        val loading = getBinding().root.resources.getString(2131886191)
        getBinding().statusText.text = loading

        getBinding().statusText.setTextColor(getBinding().root.resources.getColor(2131099941))
        getBinding().loadingAnimView.visibility = View.GONE
        getBinding().progressView.visibility = View.VISIBLE
    }


    fun hideBlurView() {
        val blurView = getBinding().blurView
        // Cancels any running animation first, so the new slide starts from the view's current
        // position.
        blurView.animate().cancel()
        blurView.clearAnimation()
        val animator = blurView.animate()
        // The offset is height plus bottom. For example, a height of 200 with a bottom of 1080
        // moves the view 1280 pixels down.
        val bottom = blurView.bottom
        // Slides the view down out of sight.
        animator.translationY((blurView.height + bottom).toFloat()).setDuration(300L).start()

        // The delay matches the 300 ms slide, so the view is hidden only once it is off screen.
        getBinding().blurView.postDelayed(Runnable {
            getBinding().blurView.visibility?.let{
                if (it != View.GONE) {
                    getBinding().blurView.visibility =View.GONE
                }
            }
        }, 300)
    }
}
