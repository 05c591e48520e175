package app.jalvatra

import android.util.Log
import android.widget.Toast
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.appstore.bgdownload.JalvaTraDialog
import app.core.AppHelper
import app.launch.intent.AppJumpHandler
import app.maintenance.canDrawOverlays
import app.startup.AppInstallUtils
import app.util.ToastUtils
import com.google.gson.JsonParser
import com.tv.base.data.ApkDownloadInfo
import java.util.LinkedList
import java.util.Stack

/**
 * <pre>
 * @function : 后台下载apk
 * 1. 接到下载后台apk任务
 * 2.弹一个小的下载框，显示下载进度
 * 3. 下载完成后，调用安装流程
 * </pre>
 */
object JalvaTraManager {
    // 当前任务是否取自优先栈，安装完成后直接跳转
    @JvmField
    var fromPriorityStack: Boolean = false
    @JvmField
    val pendingQueue = LinkedList<ApkDownloadInfo>()
    @JvmField
    val priorityStack = Stack<ApkDownloadInfo>()
    @JvmField
    var current: ApkDownloadInfo? = null
    @JvmField
    var dialog : JalvaTraDialog? = null

    @JvmStatic
    fun enqueue(info: ApkDownloadInfo) {
        // Both containers are checked with equals, so an info already waiting anywhere is ignored.
        if (!priorityStack.contains(info) && !pendingQueue.contains(info)) {
            pendingQueue.offer(info)

            // A dialog means a download is running, so the new task only waits and the user is
            // told it is queued.
            if (dialog != null) {
                ToastUtils.showToast(AppHelper.getInstance(), R.string.back_download_wait_tip, Toast.LENGTH_SHORT)
            }
            if (dialog == null) {
                showNextDownload()
            }
        }
    }

    @JvmStatic
    fun enqueueFirst(info: ApkDownloadInfo) {
        // Only the priority stack is checked here; an info already in pendingQueue can still be
        // pushed.
        if (priorityStack.contains(info)
        ) {
            return
        }
        // Stack order, so the most recently pushed task runs first.
        priorityStack.push(info)

        if (dialog != null) {
            ToastUtils.showToast(AppHelper.getInstance(), R.string.back_download_wait_tip, Toast.LENGTH_SHORT)
        }

        if (dialog == null) {
            showNextDownload()
        }
    }

    @JvmStatic
    fun showNextDownload() {
        if (dialog != null) {
            // 当前正在下载，不弹新的框
            return
        }

        var apkDownload: ApkDownloadInfo? = null
        // Priority tasks are always drained before the queue; the flag is read later by
        // handleAppJump.
        if (priorityStack.isNotEmpty()) {
            fromPriorityStack = true
            apkDownload = priorityStack.pop()
        } else {
            fromPriorityStack = false
            if (pendingQueue.isNotEmpty()) {
                apkDownload = pendingQueue.poll()
            }
        }

        current = apkDownload


        if (apkDownload == null) {
            Log.i("JalvaTraManager", "no need download apk", null)
            return
        }

        // Already installed: no download, run its jump, then move straight to the next task
        // (recursively).
        if (AppInstallUtils.isAppInstalled(AppHelper.getInstance(), current!!.pkgName())) {
            Log.i("JalvaTraManager", "app installed next", null)
            handleAppJump()
            showNextDownload()
            return
        }

        val path = current?.appPath()
        val needFetchApkDetail = path == null || path.isBlank()

        // Only an entry with a non-blank appPath gets a dialog.
        if (!needFetchApkDetail) {
            Log.i("JalvaTraManager", "not need fetch app detail", null)

            val hasDialogPermission = AppHelper.getInstance().canDrawOverlays()
            Log.i("JalvaTraManager", "hasDialogPermission:" + hasDialogPermission, null)
            // Without overlay permission the dialog needs an Activity; if none is current, no
            // dialog is created.
            val context = if (hasDialogPermission)
                AppHelper.getInstance()
            else
                MainApplication.currentActivity

            dialog = context?.let { JalvaTraDialog(it, current!!, dialogListener) }
            dialog?.show()
        }

        // No dialog was created for this task, so move on to the next one.
        if (dialog == null) {
            Log.i("JalvaTraManager", "no dialog for task, next", null)
            current = null
            showNextDownload()
        }
    }

    @JvmField
    val dialogListener = object : DialogListener {
        // Dismissing is what advances the chain to the next task.
        override fun onDismiss() {
            dialog = null
            current = null

            showNextDownload()
        }
    }

    @JvmStatic
    fun handleAppJump() {
        val info = current
        if (info == null || !info.open) {
            return
        }

        // More priority tasks remain, so the jump is skipped for this one.
        if (fromPriorityStack && priorityStack.isNotEmpty()) {
            // 优先栈里还有下载任务，那么不进行跳转，优先处理下载任务
            // ps 如果下载队列中任务非常多，那么跳转的程序就无法执行，暂时不考虑
            return
        }

        if (fromPriorityStack) {
            val jumpData = current?.jumpData
            Log.i(null, "handleAppJump: PACKAGE_ADDED: $jumpData", null)
            // Without jumpData, the app is started with the package name instead of the JSON jump.
            if (jumpData == null || jumpData.isBlank()) {
                current?.pkgName()?.let {
                    ToastUtils.startPackage(
                        AppHelper.getInstance(),
                        it, null
                    )
                }
                return
            }
            AppJumpHandler.handleAppJump(
                AppHelper.getInstance(),
                JsonParser().parse(jumpData).asJsonObject,
                current?.apkInfo
            )

            return
        }

        // Queued (non-priority) tasks jump only when they are the last task left.
        if (priorityStack.isEmpty() && pendingQueue.isEmpty()) {
            // 若所有下载任务已经处理完成
            // 在去唤起应用
            current?.pkgName()?.let {
                ToastUtils.startPackage(
                    AppHelper.getInstance(),
                    it, null
                )
            }
        }
    }
}
