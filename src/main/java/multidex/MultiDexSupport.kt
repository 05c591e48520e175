package multidex

import android.content.Context
import androidx.multidex.MultiDex
import java.io.File

/** The multidex check of MainApplication.attachBaseContext, over androidx MultiDex. */
object MultiDexSupport {
    /** VMs from version 2 (ART) load every dex file themselves. */
    val isVmMultidexCapable: Boolean =
        System.getProperty("java.vm.version")?.substringBefore('.')?.toIntOrNull()?.let { it >= 2 } == true

    fun doInstallation(context: Context, sourceApk: File, dataDir: File) = MultiDex.install(context)
}
