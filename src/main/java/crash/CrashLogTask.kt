/*
 * Builds one crash report and writes it through the owning CrashHandler into a timestamped crash
 * file. The report is a banner of build, device, channel and app-version fields, followed by a
 * line with the timestamp, thread name, exception message and stack frames. Every step runs inside
 * one try block, so a failure in package lookup, config reads or file writing is logged and
 * dropped rather than thrown on the executor thread. The task needs handler.context to be
 * initialized.
 */
package crash

import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig

import android.os.Build
import android.util.Log
import app.logs.LogUploader
import java.text.SimpleDateFormat
import java.util.Locale

class CrashLogTask(private val throwable: Throwable, private val threadName: String, private val handler: CrashHandler) :
    Runnable {
    override fun run() {
        try {
            // 1. 解析堆栈信息
            val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(System.currentTimeMillis())
            // Each frame ends with "\r\n" and the separator adds another, so frames are split by
            // blank lines. For example, frames a and b become "a\r\n\r\nb\r\n".
            val stack = throwable.stackTrace.joinToString(
                separator = "\r\n"
            ) { "$it\r\n" }
            // 2. 创建崩溃信息
            val crashInfo =
                "$timestamp-thread $threadName crash---->${throwable.message}: $stack"

            // If the package name cannot be resolved, getPackageInfo throws, and the catch below
            // logs that.
            val info = handler.context.packageManager.getPackageInfo(handler.context.packageName ?: "", 0)
            val versionCode = info.versionCode
            val info_1 = handler.context.packageManager.getPackageInfo(handler.context.packageName ?: "", 0)
            val versionName = info_1.versionName
            val brand = Build.BRAND
            val model = Build.MODEL
            // An empty string stands in for a null serial, so the banner line is never filled with
            // "null".
            val serial = Build.SERIAL ?: ""
            val manufacturer = Build.MANUFACTURER
            val sdkVersion = Build.VERSION.SDK_INT
            val release = Build.VERSION.RELEASE
            // 3. 创建设备信息
            val deviceInfo = "***************************************************\r\n" +
                    "* 设备品牌：${brand}\r\n" +
                    "* 设备型号：${model}\r\n" +
                    "* 设备主板编号：${serial}\r\n" +
                    "* 设备厂商：${manufacturer}\r\n" +
                    "* Android版本：${sdkVersion}\r\n" +
                    "* Android系统：${release}\r\n" +
                    "* 设备ID：${ForeverConfig.deviceId}\r\n" +
                    "* 设备UUID： ${ForeverConfig.getUUID()}\r\n" +
                    "* 渠道： ${ForeverConfig.market}\r\n" +
                    "* App版本： $versionCode\r\n" +
                    "* App名称： $versionName\r\n" +
                    "* 日期： $timestamp\r\n" +
                    "***************************************************\r\n" +
                    crashInfo.toString()
            // The whole report goes in a single append, so one call writes the banner and the
            // stack together.
            handler.writeToFile(handler.createCrashFile(), deviceInfo)

        } catch (e: Exception) {
            Log.e("MarsXLog", "uncaughtException", e)
        }
    }
}
