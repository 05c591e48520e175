package platform

import android.app.Application
import android.content.pm.PackageManager

/** Reads the channel the build names in the manifest's meta-data "CHANNEL"; null when none. */
object ChannelReader {
    fun read(application: Application): String? = runCatching {
        application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
            .metaData?.get("CHANNEL")?.toString()
    }.getOrNull()
}
