package app.maintenance

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Process
import android.os.storage.StorageManager
import ansh0.ehgo4.ex1k8.notice.NoticeInfo
import app.floatwindow.NoticeView
import notices.NoticeManager
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry

/**
 * Process-wide start state. [instance] is set once the application has initialised; until then
 * callers use the plain device clock instead of the server-corrected one.
 */
object AppStartup {

    var instance: Application? = null
        private set

    // One check under several names: each is "the application has started".
    val current: Application? get() = instance
    val appStartTime: Application? get() = instance
    val startupInfo: Application? get() = instance
    val timeSynced: Application? get() = instance

    var isForeground = false

    /** The notice on screen, which sees every key first. */
    val noticeView: NoticeView<*>? get() = NoticeManager.noticeView

    fun showNotice(notice: NoticeInfo) = NoticeManager.show(notice)

    fun hideNotice() = NoticeManager.hide()

    private var enabled = true

    fun initialize(application: Application) {
        instance = application
    }

    fun isMainProcess(context: Context): Boolean {
        val name = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.runningAppProcesses
                ?.firstOrNull { it.pid == Process.myPid() }?.processName
        }
        return name == null || name == context.packageName
    }

    /** Hands Glide's registry to [block] so the app can replace the loaders it uses. */
    fun registerGlideComponents(block: (Context, Glide, Registry) -> Unit) {
        val app = instance ?: return
        val glide = Glide.get(app)
        block(app, glide, glide.registry)
    }

    /**
     * Density adaptation: scales the density so that the screen is 960 dp wide, the width the
     * layouts are drawn for. setEnabled/start switch it off and on.
     */
    fun adjustResources(resources: Resources) {
        if (!enabled) return
        val metrics = resources.displayMetrics
        if (metrics.widthPixels <= 0) return
        val density = metrics.widthPixels / 960f
        metrics.scaledDensity = metrics.scaledDensity * (density / metrics.density)
        metrics.density = density
        metrics.densityDpi = (density * 160).toInt()
    }

    fun setEnabled(enable: Boolean) {
        enabled = enable
    }

    fun start(enable: Boolean) {
        setEnabled(enable)
    }

    /** True when a removable storage volume is mounted. */
    fun isReady(context: Context): Boolean {
        val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as? StorageManager ?: return false
        return storageManager.storageVolumes.any { it.isRemovable && it.state == "mounted" }
    }
}
