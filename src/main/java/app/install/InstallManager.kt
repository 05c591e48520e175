package app.install

import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.data.model.InstallInfo
import app.startup.AppInstallUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.File

/** Runs the installs of APKs that a server command downloaded. */
object InstallManager {
    @JvmField
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @JvmStatic
    fun launch(block: InstallBlock) = scope.launch { block.run() }
}

/** Installs one downloaded APK; the command's type is the install mode. */
class InstallBlock(private val info: InstallInfo, private val app: MainApplication, private val file: File) {
    fun run() {
        AppInstallUtils.installApk(app, file.absolutePath, info.type ?: 0)
    }
}
