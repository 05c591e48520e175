package app.system

import android.content.Context
import android.util.Log
import app.launch.intent.LaunchHelper
import app.logs.LogUploader
import com.bumptech.glide.f_2

class BootLauncher(private val context: Context)
{
    /**
     * Suspends but never throws: errors from the relaunch and from the following call are both
     * swallowed.
     */
    suspend fun run()
    {
        val application = LogUploader.application
        Log.i("BootReceiver", "boot app is null, openMyself invoke", null)
        try 
        {
            LaunchHelper.relaunchApp(context)
            f_2.e(600L)
        }
        // a failed relaunch is ignored
        catch (throwable: Throwable) {}
    }
}
