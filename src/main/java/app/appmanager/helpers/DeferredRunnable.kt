package app.appmanager.helpers

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment
import app.autosize.AppStateManager
import app.profile.AsyncHandlerFactory
import app.profile.ProfileInstallTask
import java.util.Random
import kotlin.math.max

/**
 * kind selects the job. target and argument are cast to the type that job expects, and a wrong
 * pairing throws ClassCastException.
 */
class DeferredRunnable(private val kind:Int,private val target:Any,private val argument:Any):Runnable {
    override fun run() {
        when(kind) {
            1-> {
                val mainHandler =
                    if (Build.VERSION.SDK_INT >= 28) AsyncHandlerFactory.create(Looper.getMainLooper()) else Handler(
                        Looper.getMainLooper()
                    )
                val timeout = 1000
                // jitter falls in 0..999, so the task starts 5000 to 5999 ms after this runs.
                val jitter = Random().nextInt(max(timeout, 1))
                val delay = (jitter + 5000).toLong()
                mainHandler.postDelayed(ProfileInstallTask(argument as Context, 0), delay)
            }



            2-> {
                // A refused runnable is reported with an exception instead of being dropped
                // silently. a() is called only after it has been queued.
                if (!(target as androidx.lifecycle.h_2).d.offer(argument as Runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                (target as androidx.lifecycle.h_2).a()
            }


            0->  {
                val appFragment = target as AppManagerFragment
                val updates = argument as List<*>
                // Example: with 5 updates this scrolls to position 3. The pending flag is cleared
                // only after the scroll has been requested.
                appFragment.focusHelper.scrollToPosition(updates.size-2)
                appFragment.scrollPending=false

            }



            else -> {
                val manager = target as AppStateManager
                val application = argument as Application
                val pm = application.packageManager
                try {
                    // Reads the AutoSize design dimensions from the manifest meta-data
                    val appInfo = pm.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
                    appInfo?.metaData?.let {
                        if (it.containsKey("design_width_in_dp"))
                            // A value that is present but not an Int throws ClassCastException,
                            // and only NameNotFoundException is caught below.
                            manager.designWidthInDp = appInfo.metaData["design_width_in_dp"] as Int?

                        if (appInfo.metaData.containsKey("design_height_in_dp"))
                            manager.designHeightInDp = appInfo.metaData["design_height_in_dp"] as Int?
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
