package app.launch.intent

import android.content.Context
import android.util.Log

import androidx.fragment.app.FragmentManager

import ansh0.ehgo4.ex1k8.data.model.UpdateInfo

import app.home.ApkInstallHelper
import app.home.PictureDialog
import app.jalvatra.JalvaTraManager
import app.core.AppHelper
import app.cache.MathUtils
import app.startup.AppInstallUtils
import app.startup.ProviderFunction0
import app.jump.MsjJumper
import app.util.ToastUtils
import app.player.PlayerHolder
import plugin.PluginManager

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.tv.base.data.ApkDownloadInfo
import com.tv.base.data.search.ApkInfo

object AppJumpHandler {

    @JvmStatic
    fun checkAppChannelOk(pkgName: String): Boolean {
        // A missing plugin host, a non-Boolean result or any exception all count as a channel
        // match. Only an explicit false from the plugin reports a mismatch.
        try {
            return PluginManager.loadHost(AppHelper.getInstance())?.invokeStatic(PluginManager.pluginIdKey.value, pkgName) as? Boolean
                ?: true
        } catch (th: Throwable) {
            Log.w("PluginManager", "checkAppChannelOk", th)
            return true
        }
    }

    @JvmStatic
    fun handleAppJump(context: Context, jsonElement: JsonElement?, apkInfo: ApkInfo?) {
        // Null input and anything other than a JSON object are ignored.
        if (jsonElement == null || jsonElement !is JsonObject) {
            return
        }
        Log.i(null, "handleAppJump: $jsonElement", null)
        val application = AppHelper.getInstance()
        try {
            val keySet: Set<String> = jsonElement.keySet()
            // Only entries whose value is an object are acted on. The first entry with a known key
            // jumps and returns. An unknown key moves on to the next entry, and w_2.d0 has already
            // been called for it.
            for (jsonKey in keySet) {
                val obj = jsonElement.get(jsonKey)
                if (obj is JsonObject) {
                    val pkgName = apkInfo?.packageName
                    // A blank or missing package name stops all processing, including any
                    // remaining keys.
                    if (pkgName == null || pkgName.isBlank()) {
                        Log.i(null, "handleAppJump: pkgName: $apkInfo", null)
                        return
                    }
                    if (!AppInstallUtils.isInstalled(context, pkgName)) {
                        if (apkInfo == null) {
                            return
                        }
                        // Not installed: the user is prompted with the app name, and the whole
                        // JSON is queued at the front of the background downloads. No jump happens
                        // on this call.
                        ToastUtils.showToastText(context, "请安装${apkInfo.name}观看")
                        val apkInstallInfo = ApkDownloadInfo(jsonElement.toString(), apkInfo)
                        JalvaTraManager.enqueueFirst(apkInstallInfo)
                        return
                    }
                    // The package name here is read from the top-level object, not from the entry,
                    // and is "" when absent.
                    ToastUtils.startPackage(application, getJsonString("packageName", jsonElement), null)
                    val asJsonObject = obj.asJsonObject
                    when (jsonKey) {
                        "msj" -> {
                            MsjJumper.jump(context, pkgName, asJsonObject)
                            return
                        }
                        "gitv" -> {
                            MathUtils.openAppFromJson(context, pkgName, asJsonObject)
                            return
                        }
                        "jgtv" -> {
                            MathUtils.openSportFromJson(context, pkgName, asJsonObject)
                            return
                        }
                        "mgtv" -> {
                            PlayerHolder.openMgtv(context, pkgName, asJsonObject)
                            return
                        }
                        "youku" -> {
                            PlayerHolder.openYouku(context, pkgName, asJsonObject)
                            return
                        }
                        "qqmusic" -> {
                            org.bouncycastle.i18n.a_2.h(context, pkgName, asJsonObject)
                            return
                        }
                    }
                }
            }
        } catch (th: Throwable) {
            // Every failure while parsing or jumping is logged and swallowed.
            Log.w(null, "handleAppJump", th)
        }
    }

    @JvmStatic
    fun handleInstall(jsonElement: JsonElement?, processBlock: (Int) -> Unit, startInstall: () -> Unit, startDownload: () -> Unit, downloadFail: () -> Unit, unInstall: () -> Unit) {
        // Type 1 with no FragmentManager means only the install path of dispatchInstall can run.
        dispatchInstall(1, "", jsonElement, null, processBlock, startInstall, startDownload, downloadFail, unInstall)
    }

    @JvmStatic
    fun handleInstallDefault(jsonElement: JsonElement?, processBlock: (Int) -> Unit, startInstall: () -> Unit, startDownload: () -> Unit, downloadFail: () -> Unit) {
        handleInstall(jsonElement, processBlock, startInstall, startDownload, downloadFail, { ProviderFunction0(13).invoke() })
    }

    @JvmStatic
    fun handleUpdate(update: UpdateInfo, processBlock: (Int) -> Unit, startInstall: () -> Unit, startDownload: () -> Unit, downloadFail: () -> Unit, unInstall: () -> Unit) {
        val packageName = update.packageName ?: ""
        // A null or blank package returns before any callback is invoked.
        if (packageName.isBlank()) {
            return
        }
        val context: Context = AppHelper.getInstance()
        val newVersionCode = update.versionCode
        val channelMatch = checkAppChannelOk(packageName)
        if (AppInstallUtils.isInstalled(context, packageName)) {
            if (channelMatch) {
                // If the installed version can't be read, -1 is used, so the installed copy counts
                // as older. For example, installed 120 and offered 121 triggers a download;
                // installed 121 does not.
                val installedVersion = try {
                    context.packageManager.getPackageInfo(packageName, 0).versionCode
                } catch (_: Throwable) {
                    -1
                }
                if (installedVersion >= newVersionCode) {
                    ToastUtils.startPackage(context, packageName, null)
                } else {
                    // startDownload is invoked before the download begins, so callers can switch
                    // UI state first.
                    startDownload.invoke()
                    ApkInstallHelper.downloadUpdate(update, processBlock, startInstall, downloadFail)
                }
            } else {
                // Channel mismatch: the user is told, unInstall is invoked, and then the package
                // is uninstalled. Nothing is downloaded.
                ToastUtils.showResToastShort(context, 2131886257)
                unInstall.invoke()
                AppInstallUtils.uninstallApp(context, packageName, true)
            }
        } else {
            startDownload.invoke()
            ApkInstallHelper.downloadUpdate(update, processBlock, startInstall, downloadFail)
        }
    }

    @JvmStatic
    fun getJsonString(key: String, jsonElement: JsonElement?): String {
        return try {
            // Returns "" for a null or non-object element, a missing key, or a value with no
            // string form, such as a JSON null, array or object.
            jsonElement?.takeIf { it.isJsonObject }?.asJsonObject?.get(key)?.asString
                ?: ""
        } catch (th: Throwable) {
            ""
        }
    }

    @JvmStatic
    fun getVersionCode(jsonElement: JsonElement?): Int {
        return try {
            // Returns -1 when the key is missing or not an int. Any installed copy is at least -1,
            // so a missing versionCode never triggers an update.
            jsonElement?.takeIf { it.isJsonObject }?.asJsonObject?.get("versionCode")?.asInt
                ?: -1
        } catch (th: Throwable) {
            -1
        }
    }

    @JvmStatic
    fun dispatchInstall(type: Int, packageName: String?, jsonElement: JsonElement?, fm: FragmentManager?, processBlock: (Int) -> Unit, startInstall: () -> Unit, startDownload: () -> Unit, downloadFail: () -> Unit, unInstall: () -> Unit) {
        val context: Context = AppHelper.getInstance()

        // Type 1 without JSON falls through and does nothing. Types other than 1 and 2 also do
        // nothing, and none of the callbacks run.
        if (type == 1 && jsonElement != null) {
            val pkg = getJsonString("packageName", jsonElement)
            val versionCode = getVersionCode(jsonElement)
            val channelMatch = checkAppChannelOk(pkg)
            val installed = AppInstallUtils.isInstalled(context, pkg)

            if (installed) {
                if (channelMatch) {
                    val installedVersion = try {
                        context.packageManager.getPackageInfo(pkg, 0).versionCode
                    } catch (_: Throwable) {
                        -1
                    }
                    if (installedVersion >= versionCode) {
                        ToastUtils.startPackage(context, pkg, null)
                    } else {
                        startDownload.invoke()
                        ApkInstallHelper.downloadFromJson(jsonElement, processBlock, startInstall, downloadFail)
                    }
                } else {
                    ToastUtils.showResToastShort(context, 2131886257)
                    unInstall.invoke()
                    AppInstallUtils.uninstallApp(context, pkg, true)
                }
            } else {
                startDownload.invoke()
                ApkInstallHelper.downloadFromJson(jsonElement, processBlock, startInstall, downloadFail)
            }
        } else if (type == 2) {
            if (!packageName.isNullOrEmpty()) {
                // The tag is spelled "PictrueDialog" in both the lookup and show(), and the two
                // must stay identical for the dialog to be reused.
                val dialog = fm?.findFragmentByTag("PictrueDialog") as? PictureDialog
                    ?: PictureDialog()

                dialog.setImage(packageName)
                // Without a FragmentManager, the dialog gets its image but is never shown.
                fm?.let {
                    dialog.show(it, "PictrueDialog")
                }
            }
        }
    }

}
