/*
 * Runs one small job, chosen by taskId, when launched as a coroutine block. The scope argument is
 * not used. Task 0 refreshes network state, as the fragment does on resume. Task 1 reads the wifi
 * level once, stores it as lastWifi and pushes it to every menu in the pool. Tasks 2 and 3 set the
 * AppCommandManager flags. Any other id scans screensaver files.
 */
package app.home.focus

import app.core.AppHelper
import app.home4.QuickMenuHolder
import app.install.AppCommandManager
import app.launch.intent.WifiStateHolder
import app.screensaver.ScreensaverManager
import kotlinx.coroutines.CoroutineScope

/**
 * Small jobs run in a coroutine; [taskId] selects which one.
 */
internal class StartupTasks(
    private val taskId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        when (taskId) {
            0 -> {
                AppHelper.refreshNetworkState()
            }
            1 -> {
                val currentWifi = WifiStateHolder.currentLevel()
                val oldValue = WifiStateHolder.lastWifi
                WifiStateHolder.lastWifi = currentWifi
                val quickMenuHolders = WifiStateHolder.pool

                val iterator = quickMenuHolders.iterator()
                while (iterator.hasNext()) {
                    iterator.next().menu.updateWifi(currentWifi)
                }
            }
            2 -> {
                AppCommandManager.paused = true
            }
            3 -> {
                AppCommandManager.active = true
            }
            else -> {
                // Reached for every taskId other than 0 to 3.
                ScreensaverManager.scanSaverFiles()
            }
        }
    }
}
