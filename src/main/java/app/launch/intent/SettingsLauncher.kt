/*
 * Opens settings screens by trying a fixed chain of launch routes and stopping at the first one
 * that succeeds. A component stored in ForeverConfig is tried first, then fixed package lists,
 * then generic intent actions. Launches go through ToastUtils helpers that return whether they
 * worked. canOperateWifi is worked out once when the object is loaded and decides whether
 * openNetworkSettings shows the built-in WiFi screen. openSystemSettings is the last fallback of
 * openNetworkSettings.
 */
package app.launch.intent

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import ansh0.ehgo4.ex1k8.BuildConfig
import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig
import app.core.AppHelper
import app.storage.LazyValueSupplier
import app.util.ToastUtils

object SettingsLauncher {

    // Whether this app is installed as a system app
    private val sIsHmsDevice: Boolean by lazy { LazyValueSupplier(10)() as Boolean }

    // Whether the built-in WiFi page may be used; checked once when the object is loaded
    val canOperateWifi: Boolean

    /**
     * The result is as follows. On Q or later with a WiFi settings activity, it needs both a
     * successful enable and sIsHmsDevice. Below Q with that activity, it needs only the enable.
     * With no such activity it is true. If an Exception is thrown, the result is true only when no
     * such activity exists.
     */
    init {
        val context = AppHelper.getInstance()
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        val info =
            context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        val hasSystemWifiSettings = info?.activityInfo != null
        canOperateWifi = try {
            val wifiManager: WifiManager? =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            // False when there is no WifiManager, without calling setWifiEnabled.
            val enableSucceeded = wifiManager != null && wifiManager.setWifiEnabled(true)
            val staticWifiManger = wifiManager != null
            val tryEnable = wifiManager?.setWifiEnabled(true)
            Log.i(
                "canOperateWifi",
                "hasSystemWifiSettings:$hasSystemWifiSettings " +
                    "WifiManger:$staticWifiManger tryEnable:$tryEnable isSys:$sIsHmsDevice",
                null
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && hasSystemWifiSettings) {
                enableSucceeded && sIsHmsDevice
            } else if (hasSystemWifiSettings) {
                enableSucceeded
            } else {
                true
            }
        } catch (e: Exception) {
            Log.i("canOperateWifi", "check wifi error:$e", null)
            !hasSystemWifiSettings
        }
    }

    fun getSettingsPackageName(context: Context): String {
        val info =
            context.packageManager.resolveActivity(Intent(Settings.ACTION_SETTINGS), PackageManager.MATCH_DEFAULT_ONLY)
        // Falls back to the stock settings package when no activity resolves the settings action.
        return info?.activityInfo?.packageName ?: "com.android.settings"
    }

    // pkgCls is "package" or "package/class"; a class starting with "." is relative to the package
    fun tryStartComponent(context: Context, pkgCls: String): Boolean {
        // For example, "com.x/.Main" starts class com.x.Main in com.x, "com.x/com.y.Main" uses the
        // class as given, and "com.x" or "com.x/" starts the package. A blank input or blank
        // package returns false.
        return try {
            if (pkgCls.isBlank()) return false
            val info: List<String> = pkgCls.split("/")
            if (info.isEmpty()) return false
            val packageName = info.first()
            if (packageName.isBlank()) return false
            val clsName = info.getOrNull(1)
            if (clsName == null || clsName.isBlank()) {
                return ToastUtils.startPackage(context, packageName, null)
            } else {
                return try {
                    if (clsName.startsWith(".")) {
                        ToastUtils.startComponent(context, packageName, "$packageName$clsName")
                    } else {
                        ToastUtils.startComponent(context, packageName, clsName)
                    }
                } catch (e: Throwable) {
                    false
                } || ToastUtils.startPackage(context, packageName, null)
            }
        } catch (e: Throwable) {
            // Any other Throwable is printed and reported as a failed launch.
            e.printStackTrace()
            false
        }
    }

    /**
     * @param context    上下文
     * @param isStartHint 是否提示
     * @return 是否打开成功
     */
    fun openSystemSettings(context: Context, isStartHint: Boolean = false): Boolean {
        // The stored override wins when it launches; if it fails, the built-in routes still run.
        ForeverConfig.setApp?.let {
            if (tryStartComponent(context, it)) {
                return true
            }
        }
        val settingsPackages =
            "com.android.settings,tv.icntv.vendor,com.android.tv.settings,com.skyworthdigital.settings,com.xiaomi.mitv.settings,com.xgimi.settings"
        if (!settingsPackages.isBlank()) {
            val packages = settingsPackages.split(",")
            if (packages.isNotEmpty()) {
                // Packages are tried in the listed order, and the first successful launch ends the
                // search.
                for (pkg in packages) {
                    if (ToastUtils.startPackage(context, pkg, null)) {
                        return true
                    }
                }
            }
        }
        // The && chain short-circuits, so each route is tried only after every earlier one has
        // returned false.
        if (!ToastUtils.startAction(context, Settings.ACTION_SETTINGS, null) &&
            !ToastUtils.startAction(context, Intent.ACTION_VIEW, ComponentName("com.android.settings", "com.android.settings.Settings")) &&
            !ToastUtils.startPackage(context, getSettingsPackageName(context), null) &&
            !ToastUtils.startPackage(context, "com.android.settings", null) &&
            !ToastUtils.startPackage(context, "com.fiberhome.settings", null) &&
            !ToastUtils.startPackage(context, "net.sunniwell.app.swsettings", null)
        ) {
            // The toast shows only after every route has failed.
            if (isStartHint) {
                ToastUtils.showToast(context, "无法跳转系统设置", Toast.LENGTH_SHORT)
            }
            return false
        }
        return true
    }

    // 打开网络设置
    fun openNetworkSettings(
        context: Context,
        isOpenSys: Boolean = false,
        isStartHint: Boolean = true,
        hintTxt: String? = null
    ) {
        // As in openSystemSettings, a stored component is tried first, and a failure falls through
        // to the normal routes.
        ForeverConfig.networkApp?.let {
            if (tryStartComponent(context, it)) {
                return
            }
        }
        try {
            // 是否打开内置wifi设置
            if (!isOpenSys && BuildConfig.WIFI_ENABLE && canOperateWifi) {
                try {
                    ToastUtils.launchActivity(context, FileIntentAction(context, hintTxt, 1))
                    return
                } catch (t: Throwable) {
                    Log.w("ContextExt", "startActivityByType", t)
                    return
                }
            }
        } catch (exp: SecurityException) {
            exp.printStackTrace()
            Log.i("OpenWiFiSettings", "无权限打开wifi ${exp.message}", null)
        } catch (e: Throwable) {
            e.printStackTrace()
            Log.i("OpenWiFiSettings", "打开内置wifi界面出错 ${e.message}", null)
        }

        when {
            // Each condition makes a launch attempt, and when picks the first that returns true.
            // Later routes run only after earlier ones fail, and the Letv U4 route is tried only
            // on that model.
            Build.MODEL.contains("Letv U4") && ToastUtils.startAction(
                context, Intent.ACTION_VIEW,
                ComponentName("com.stv.globalsetting", "com.stv.globalsetting.activity.NetworkActivity")
            ) -> Unit
            ToastUtils.startAction(context, Settings.ACTION_WIFI_SETTINGS, null) -> Unit
            // The hint is turned off here so that only the network-specific toast below can
            // appear.
            openSystemSettings(context, false) -> Unit
            isStartHint -> ToastUtils.showToast(context, "无法跳转网络设置", Toast.LENGTH_SHORT)
        }
    }
}
