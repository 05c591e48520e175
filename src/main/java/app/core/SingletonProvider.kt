/*
 * Builds a value chosen by kind. 0 gives an IO-dispatched scope named "Launcher" and 1 a new
 * StorageSettings. 2 gives the "log" folder under external files, creating it if missing. Any
 * other kind gives the private "forever_config" preferences. Kinds 0 and 1 create a new object on
 * each call.
 */
package app.core

import android.content.Context
import app.logs.LogUploader
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.io.File

class SingletonProvider(val kind: Int) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> return CoroutineScope(Dispatchers.IO + CoroutineName("Launcher"))
            1 -> return StorageSettings()
            2 -> return File(LogUploader.application.getExternalFilesDir(null), "log").also { if (!it.exists()) it.mkdirs() }
            else -> return LogUploader.application.getSharedPreferences("forever_config", Context.MODE_PRIVATE)
        }
    }
}
