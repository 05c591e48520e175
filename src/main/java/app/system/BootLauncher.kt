package app.system

import android.content.Context
import android.util.Log
import app.launch.intent.LaunchHelper
import app.logs.LogUploader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

class BootLauncher(private val context: Context)
{
    /**
     * Suspends and throws only on cancellation: other errors from the relaunch and from the following call are both
     * swallowed.
     */
    suspend fun run()
    {
        val application = LogUploader.application
        Log.i("BootReceiver", "boot app is null, openMyself invoke", null)
        try 
        {
            LaunchHelper.relaunchApp(context)
            delay(600L)
        }
        catch (cancellation: CancellationException) { throw cancellation }
        // a failed relaunch is ignored
        catch (throwable: Throwable) {}
    }
}
