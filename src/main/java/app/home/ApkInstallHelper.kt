/*
 * Fetches an APK into a local cache and hands it to the installer, and decides whether a jump to
 * an installed app needs an update first. Both download paths take the same steps in the same
 * order. They derive a file name and MD5 from the URL, then map that to a cache path. An empty
 * path fails with a toast, and a file that already exists is installed at once. Otherwise they
 * report progress 1 and start ApkDownloader with an ApkDownloadCallback that carries the progress,
 * completion and failure lambdas. downloadAndInstall reads its inputs from an IDownApk and a path
 * function, while downloadApk reads them from a JSON jump value.
 */
package app.home

import android.text.TextUtils
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.data.model.IDownApk
import ansh0.ehgo4.ex1k8.data.model.UpdateInfo
import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo
import com.google.gson.JsonElement
import java.io.File
import app.core.AppHelper
import app.launch.intent.AppJumpHandler
import app.startup.AppInstallUtils
import app.cache.ApkFileInfo
import app.cache.CacheManager
import app.cache.MathUtils
import download.ApkDownloader
import app.util.ToastUtils

object ApkInstallHelper {

    // Placeholder bean marking a home slot whose app was removed
    @JvmField
    val REMOVE_APP_BEAN = AppBean(null, "", "remove", "", 0, 0L, 0L, false, false, false)

    /**
     * The callbacks return Any?, so any lambda fits, but cachePathOf must return a String or null
     * because its result is cast to String?. withToast gates every toast here, and deleteApk
     * reaches updateApkCache only when the cached file already exists.
     */
    fun downloadAndInstall(
        apkInfo: IDownApk,
        showProgress: (Int) -> Any?,
        onInstallComplete: () -> Any?,
        onInstallFailed: () -> Any?,
        cachePathOf: (ApkFileInfo?) -> Any?,
        onInstallStart: () -> Any?,
        withToast: Boolean,
        deleteApk: Boolean
    ) {
        // A null URL or MD5 becomes an empty string, so fileNameFromUrl never gets null arguments.
        val apkUrl = apkInfo.downApkUrl() ?: ""
        val md5 = apkInfo.downApkMd5() ?: ""
        val fileParts = MathUtils.fileNameFromUrl(apkUrl, md5)
        // The path function is called even when fileParts is null; downloadUpdate's version
        // answers null with an empty path, which leads to the failure branch below.
        val cachePath = cachePathOf(fileParts) as String?

        if (TextUtils.isEmpty(cachePath)) {
            onInstallFailed()
            showToast(R.string.app_error_param_input, withToast)
            return
        }

        // An existing file counts as success: it is installed without a download, and
        // onInstallComplete runs right after the install call.
        val cacheFile = File(cachePath!!)
        if (cacheFile.exists()) {
            updateApkCache(cacheFile.absolutePath, deleteApk)
            onInstallComplete()
            showToast(R.string.app_warning_no_need_down, withToast)
            return
        }

        // Because this check comes after the cache test, a path function that ignores its argument
        // can still install an existing file when fileParts is null.
        if (fileParts == null) {
            onInstallFailed()
            showToast(R.string.app_error_param_input, withToast)
            return
        }

        // Progress 1 is shown before the download starts; later progress goes through the
        // callback, which receives showProgress.
        showProgress(1)
        onInstallStart()
        // The download targets the same absolute path that the exists() check tested.
        ApkDownloader.getInstance().download(
            apkInfo.downApkUrl(),
            fileParts.fileName(),
            fileParts.fileMd5(),
            apkInfo.downApkSize(),
            cacheFile.absolutePath,
            ApkDownloadCallback(showProgress, cacheFile, onInstallComplete, AppHelper.instance, onInstallFailed)
        )
    }

    /**
     * Returns 1 only for jump type 1 when the package is installed and either its versionCode is
     * below the one in the jump value or its channel check fails; every other case returns 0. For
     * example, installed version 5 against a required 7 gives 1. If getPackageInfo throws,
     * versionCode stays -1, which is below any non-negative required code.
     */
    fun canJumpToApp(jumpType: Int, jumpValue: JsonElement?): Int {
        var result = 0
        if (1 == jumpType) {
            val app = AppHelper.instance
            val packageName = AppJumpHandler.getJsonString("packageName", jumpValue)
            if (AppInstallUtils.isInstalled(app, packageName)) {
                var versionCode = -1
                try {
                    val packageInfo = app.packageManager.getPackageInfo(packageName, 0)
                    versionCode = packageInfo.versionCode
                } catch (ignored: Throwable) {
                }

                if (versionCode < AppJumpHandler.getVersionCode(jumpValue) || !AppJumpHandler.checkAppChannelOk(packageName)) {
                    result = 1
                }
            }
        }
        return result
    }

    /**
     * Applies the same check to a promote entry through its jump type and value.
     */
    fun canJumpToPromote(app: PromoteInfo): Int {
        return canJumpToApp(app.jumpType, app.jumpValue)
    }

    fun showToast(resId: Int, show: Boolean) {
        if (show) {
            ToastUtils.showToast(AppHelper.instance, resId)
        }
    }

    /**
     * Runs downloadAndInstall with toasts on and deleteApk false, so an already cached APK is
     * installed in mode 1. The path is looked up by file name in the APK cache configuration, and
     * a null file info or a null configuration gives an empty path.
     */
    fun downloadUpdate(
        downApk: UpdateInfo,
        processBlock: (Int) -> Unit,
        startInstall: () -> Unit,
        downloadFail: () -> Unit
    ) {
        downloadAndInstall(
            apkInfo = downApk,
            showProgress = processBlock,
            onInstallComplete = startInstall,
            onInstallFailed = downloadFail,
            cachePathOf = { fileInfo ->
                if (fileInfo == null) "" else CacheManager.mApkFileCacheConfigure.getApkPath(fileInfo.fileName())
            },
            onInstallStart = { },
            withToast = true,
            deleteApk = false
        )
    }

    // The first argument selects the install mode: 0 when the flag is set, 1 otherwise
    fun updateApkCache(apkPath: String, keepIfInstalled: Boolean) {
        if (keepIfInstalled) {
            AppInstallUtils.install(0, 8, AppHelper.instance, apkPath)
        } else {
            AppInstallUtils.install(1, 8, AppHelper.instance, apkPath)
        }
    }

    /**
     * Passes every argument through to downloadApk unchanged.
     */
    fun downloadFromJson(jumpValue: JsonElement, processBlock: (Int) -> Unit, startInstall: () -> Unit, downloadFail: () -> Unit) =
        downloadApk(jumpValue, processBlock, startInstall, downloadFail)

    /**
     * The JSON form of downloadAndInstall: apkUrl, fileMd5 and fileSize come from the jump value,
     * toasts always show, and a cached file is installed in mode 1. It has no start callback, so
     * only processBlock(1) marks the start.
     */
    fun downloadApk(
        jumpValue: JsonElement,
        processBlock: (Int) -> Unit,
        startInstall: () -> Unit,
        downloadFail: () -> Unit
    ) {
        val app = AppHelper.instance
        val apkUrl = AppJumpHandler.getJsonString("apkUrl", jumpValue)
        val md5 = AppJumpHandler.getJsonString("fileMd5", jumpValue)
        val fileParts = MathUtils.fileNameFromUrl(apkUrl, md5)
        // Empty when the URL and MD5 give no file parts or the cache configuration is null, and
        // either case goes to the failure branch.
        val cachePath: String = if (fileParts == null) {
            ""
        } else {
            CacheManager.mApkFileCacheConfigure.getApkPath(fileParts.fileName())
        }

        if (TextUtils.isEmpty(cachePath)) {
            downloadFail()
            ToastUtils.showToast(app, R.string.app_error_param_input)
            return
        }

        val cacheFile = File(cachePath!!)
        if (cacheFile.exists()) {
            updateApkCache(cacheFile.absolutePath, false)
            startInstall()
            ToastUtils.showToast(app, R.string.app_warning_no_need_down)
            return
        }

        if (fileParts == null) {
            downloadFail()
            ToastUtils.showToast(app, R.string.app_error_param_input)
            return
        }

        processBlock(1)
        ApkDownloader.getInstance().download(
            AppJumpHandler.getJsonString("apkUrl", jumpValue),
            fileParts.fileName(),
            fileParts.fileMd5(),
            try {
                if (jumpValue.isJsonObject) {
                    jumpValue.asJsonObject.get("fileSize")?.asLong ?: -1L
                } else {
                    -1L
                }
            } catch (ignored: Throwable) {
                -1L
            },
            cacheFile.absolutePath,
            ApkDownloadCallback(processBlock, cacheFile, startInstall, app, downloadFail)
        )
    }
}

/**
 * Safe on both the configuration and its lookup: if either is null, the result is an empty path,
 * which callers treat as bad input.
 */
private fun app.cache.CacheConfig?.getApkPath(key: String?): String = this?.getCacheFile(key) ?: ""
