package app.core

import android.content.Context
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import app.util.ToastUtils
import app.maintenance.AppStartup
import app.startup.AppInstallUtils
import app.jalvatra.JalvaTraManager
import app.keyevent.KeyEventAction
import app.screensaver.ScreensaverManager
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import com.tv.base.data.ApkDownloadInfo
import com.tv.base.data.search.ApkInfo
import com.bumptech.glide.g_2

/**
 * 功能：处理全局按键事件
 */
class GlobalKeyHandler(val app: MainApplication) {

    /**
     * The order matters. The notice view can consume the key first. Every key-down then resets the
     * idle clock, and after that come the digit shortcuts and the server key mappings. Anything
     * left falls through to the default handler.
     */
    fun dispatchKeyEvent(event: KeyEvent, context: Context, view: View?): Boolean {
        if (AppStartup.noticeView?.dispatchGlobalKeyEvent(event) == true) {
            return true
        }
        if (event.action == KeyEvent.ACTION_DOWN) {
            MainApplication.lastTouchTime = SystemClock.uptimeMillis()
            ScreensaverManager.rescheduleIdle()
        }
        val keyEventState = GlobalRepository.keyEventFlow.value
        val apps = keyEventState.keys
        if (event.action == KeyEvent.ACTION_DOWN && apps.isNotEmpty()) {
            // Digits 1–9 map to slots 0–8, and 0 maps to slot 9. For example, KEYCODE_3 selects
            // apps[2].
            val index = when (event.keyCode) {
                KeyEvent.KEYCODE_1 -> 0
                KeyEvent.KEYCODE_2 -> 1
                KeyEvent.KEYCODE_3 -> 2
                KeyEvent.KEYCODE_4 -> 3
                KeyEvent.KEYCODE_5 -> 4
                KeyEvent.KEYCODE_6 -> 5
                KeyEvent.KEYCODE_7 -> 6
                KeyEvent.KEYCODE_8 -> 7
                KeyEvent.KEYCODE_9 -> 8
                KeyEvent.KEYCODE_0 -> 9
                else -> -1
            }
            // The shortcut launches only for an installed package with a non-empty name. Otherwise
            // the key continues to the server mappings.
            if (index >= 0 && 0 < apps[index].value.length && AppInstallUtils.isInstalled(AppHelper.instance, apps[index].value)) {
                return ToastUtils.startPackage(app, apps[index].value, null)
            }
        }
        val serverList = GlobalRepository.serverKeyEventFlow.value
        // The first entry with a matching keyId wins. The key is consumed whether the app is
        // launched or queued for download.
        if (serverList.isNotEmpty() && event.action == KeyEvent.ACTION_DOWN) {
            for (server in serverList) {
                if (event.keyCode == server.keyId) {
                    if (AppInstallUtils.isInstalled(AppHelper.instance, server.packageName)) {
                        ToastUtils.startPackage(app, server.packageName, null)
                    } else {
                        JalvaTraManager.enqueue(with(server) {
                            ApkDownloadInfo(
                                "", ApkInfo(
                                    fileUrl, fileMd5, fileSize, icon, fileName, packageName
                                )
                            )
                        })
                    }
                    return true
                }
            }
        }
        return g_2.d(KeyEventAction(event, context, view, 3)) as Boolean
    }
}
