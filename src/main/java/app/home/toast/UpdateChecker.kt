/*
 * Checks for a launcher update only while a network is connected. Unless forced, it skips the
 * request if a successful check is under 300000 ms (five minutes) old. The response data goes to a
 * callback. In a non-forced check, a type 4 update is also passed silently to promptUpdate, which
 * hands three MessageToastAction objects to ApkInstallHelper.downloadAndInstall.
 */
package app.home.toast

import app.core.AppHelper
import app.home.ApkInstallHelper
import app.ui.actions.ActionFunction1
import ansh0.ehgo4.ex1k8.data.network.AppNetwork
import ansh0.ehgo4.ex1k8.update.model.LauncherUpdateInfo
import ansh0.ehgo4.ex1k8.update.model.LauncherUpdateResponse
import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock

/**
 * 启动器更新检测
 */
class UpdateChecker {
    /* 上次检测结果（-1=未检测 0=检测成功） */
    var lastResult: Int = -1

    /* 上次成功检测的时间点 */
    var lastCheckTime: Long = 0L

    /**
     * 检查新版本
     * @param force 为 true 时忽略缓存结果且不做类型 4 的处理
     * @param calledBack 接收检测到的更新信息，失败时为 null
     */
    suspend fun checkForUpdate(force: Boolean, calledBack: (LauncherUpdateInfo?) -> Unit) {
        // These early returns skip calledBack, so the callback is not guaranteed to run.
        val cm = AppHelper.instance.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: run {
                /* 不可用 */
                return
            }
        val nw = cm.activeNetworkInfo
        if (nw?.isConnected != true) {
            /* 未联网 */
            return
        }
        // uptimeMillis stops in deep sleep, so the window counts only awake time.
        if (!force && lastResult.let { result -> result != -1 } && SystemClock.uptimeMillis() - lastCheckTime < 300000L) {
            /* 已经有结果 且缓存有效时间内 */
            return
        }
        val result = runCatching {
            // An exception or any other response type makes result null.
            when (val it = AppNetwork.checkUpdate()) {
                is LauncherUpdateResponse -> it
                    else -> null
                }
            }.getOrNull()
        // An unsuccessful response leaves the cache unchanged, so the next call requests again.
        if (result != null) runCatching {
            when (result.isSuccess()) {
                true -> {
                    lastResult = 0
                    lastCheckTime = SystemClock.uptimeMillis()
                }
                else -> Unit
            }
        }
        if (!force && result != null && result.data?.type?.let { t -> t == 4 } == true) {
            /* 类型 4 的更新直接交给下载安装流程处理 */
            promptUpdate(requireNotNull(result.data), true)
        }
        // Receives null when the request failed.
        calledBack(result?.data)
    }

    fun promptUpdate(updateInfo: LauncherUpdateInfo, silent: Boolean) {
        val res1 = MessageToastAction(0, this, silent)
        val res2 = MessageToastAction(1, this, silent)
        val res3 = MessageToastAction(2, this, silent)
        ApkInstallHelper.downloadAndInstall(
            updateInfo,
            ActionFunction1(5),
            res2,
            res3,
            ActionFunction1(6),
            res1,
            false
            ,silent
        )
    }
}
