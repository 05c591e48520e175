package startup

import android.app.Application
import android.os.Looper
import ansh0.ehgo4.ex1k8.MainApplication
import app.core.DensityOverrideTask
import app.maintenance.AppStartup
import device.storage.StorageRepository

/** Runs the start steps of MainApplication: early, main-process only, and when the start is idle. */
object StartupHelper {

    fun runEarly(task: DensityOverrideTask) = task.run()

    fun shouldInitialize(application: Application): Boolean = AppStartup.isMainProcess(application)

    /** Starts the parts that follow the device: storage volumes and their mounts. */
    fun initComponents(application: MainApplication) = StorageRepository.start(application)

    /** Runs [task] once the main thread has nothing else to do. */
    fun runLate(task: Runnable) {
        Looper.getMainLooper().queue.addIdleHandler {
            task.run()
            false
        }
    }
}
