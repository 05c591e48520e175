/*
 * Builds a value chosen by an integer type code and serves as the initializer of Kotlin lazy
 * delegates; VolumeReflection uses type 0. Most codes return a new object or a field read from
 * another component. Code 2 instead runs a chain of permission-settings fallbacks and returns
 * Unit, and code 10 returns whether the app is flagged as a system app. Callers receive Any and
 * must cast it to the type their code produces.
 */
package app.storage

import app.maintenance.finishCurrentRequest
import app.maintenance.getSettingsPackage
import app.maintenance.jumpPending
import app.maintenance.jumpToSpecificPermission
import app.maintenance.pendingRequests
import app.maintenance.startAppPermissionSettings
import app.maintenance.startAppSettings
import app.viewmodel.BaseViewModel
import app.core.AppHelper
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.data.network.AppNetwork
import app.home4.QuickMenuAdapter
import app.home.toast.UpdateChecker
import com.tv.base.data.ApiInfo
import com.tv.base.data.DomainInfo
import com.tv.base.data.DomainMan
import com.tv.base.ui.BaseDialogFragment
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.storage.StorageVolume
import android.util.Base64
import android.util.Log
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Codes with no branch of their own, such as 3 or 14, fall through to the else branch.
 */
class LazyValueSupplier(val type: Int) : () -> Any {

    /**
     * Ignores the view model it is given and fixes the type code at 3.
     */
    constructor(viewModel: BaseViewModel) : this(3)

    override fun invoke(): Any {
        when (type) {
            0 -> {
                return if (Build.VERSION.SDK_INT >= 24) {
                    // From API 24 the class is referenced directly; below that it is loaded by
                    // name, and Class.forName throws if the name cannot be resolved.
                    StorageVolume::class.java
                } else {
                    Class.forName("android.os.storage.StorageVolume")
                }
            }
            1 -> {
                // Builds a new scope on each call; under lazy it is created once per delegate.
                return CoroutineScope(Dispatchers.IO + CoroutineName("InstallManager"))
            }
            2 -> {
                // Set before the emptiness check, so it becomes true even when no request is
                // pending.
                jumpPending = true
                val requests = pendingRequests
                // Only the first pending request is handled. Three settings screens are tried in
                // order, and the chain stops at the first one that reports success.
                if (!requests.isEmpty()) {
                    val topActivity = requests.first().context
                    if (topActivity.jumpToSpecificPermission(
                            requests.first().getPermissions(),
                            topActivity.getSettingsPackage()
                        )
                    ) {
                        Log.i("PermissionRequestManager", "whenDeniedBlock: jumpToSpecificPermission success", null)
                    } else if (startAppPermissionSettings(
                            topActivity,
                            topActivity.getSettingsPackage()
                        )
                    ) {
                        Log.i("PermissionRequestManager", "whenDeniedBlock: startAppPermissionSettings success", null)
                    } else if (topActivity.startAppSettings(
                            topActivity.getSettingsPackage()
                        )
                    ) {
                        Log.i("PermissionRequestManager", "whenDeniedBlock: startAppSettings success", null)
                    } else {
                        Log.i("PermissionRequestManager", "whenDeniedBlock: permission denied at last", null)
                        requests.first().deniedAction()
                        finishCurrentRequest()
                    }
                }
                return Unit
            }
            9 -> return UpdateChecker()
            10 -> {
                // Stays false when the package lookup throws or applicationInfo is null, since the
                // empty catch leaves the default in place.
                var isSystemApp = false
                try {
                    val applicationInfo = AppHelper.instance.getPackageManager()
                        .getPackageInfo(AppHelper.instance.getPackageName(), 0).applicationInfo
                    if (applicationInfo != null) {
                        val flags = applicationInfo.flags
                        // true for system apps and updated system apps
                        isSystemApp = (flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM ||
                            (flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
                    }
                } catch (e: Exception) {
                }
                return isSystemApp
            }
            11 -> return QuickMenuAdapter()
            12 -> return GlobalRepository.getBlockedAppList()
            13 -> return AppNetwork.appService
            15 -> return DomainMan.coroutineScope
            // Builds a new three-entry list on each call; the third entry uses DomainMan.fixedIp
            // as it reads at that moment.
            16 -> return listOf(
                ApiInfo(DomainInfo(""), DomainInfo("")),
                ApiInfo(DomainInfo("api.service.example"), DomainInfo("cdn.service.example")),
                ApiInfo(DomainInfo(DomainMan.fixedIp), DomainInfo("cdn.service.example"))
            )
            // Three host strings in the same order as the ApiInfo list above, again reading
            // DomainMan.fixedIp at call time.
            17 -> return listOf("", "config.service.example", DomainMan.fixedIp)
            18 -> return DomainMan.curDomainFlow
            19 -> return DomainMan.dynamicDomainInterceptor
            20 -> return BaseDialogFragment.createDefault()
            // The Handler is bound to the main looper, so work posted to it runs on the main
            // thread.
            21 -> return Handler(Looper.getMainLooper())
            else -> {
                var s = ""
                if (!"".isBlank()) {
                    val bytes = Base64.decode("", 2)
                    s = String(bytes, Charsets.UTF_8)
                }
                return s
            }
        }
    }

}
