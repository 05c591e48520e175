package plugin

import android.app.Activity
import android.content.Context
import ansh0.ehgo4.ex1k8.MainApplication
import app.compat.TaggedWrapper
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.File

/**
 * The plugin host: code loaded from plugins/<name>.apk in the app's files. The channel check
 * calls the host's static method named by [pluginIdKey]; with no host installed there is nothing
 * to call.
 */
object PluginManager {

    val instance: PluginManager get() = this

    var topActivity: Activity? = null

    /** Class of the host in its plugin file, and the static method the channel check calls. */
    var hostClass: String = ""
    val pluginIdKey = MutableStateFlow("")

    /** True once the host plugin is in place. */
    val pluginReadyFlow = MutableStateFlow(false)

    private fun pluginFile(context: Context, name: String) = File(context.filesDir, "plugins/$name.apk")

    fun loadHost(application: MainApplication): TaggedWrapper? {
        val file = pluginFile(application, "host")
        if (!file.exists()) return null
        return TaggedWrapper(application, hostClass, file)
    }

    fun getPluginVersionName(context: Context, name: String): String? =
        context.packageManager.getPackageArchiveInfo(pluginFile(context, name).path, 0)?.versionName
}
