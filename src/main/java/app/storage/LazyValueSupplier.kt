package app.storage

import app.maintenance.PermissionSettings
import app.viewmodel.BaseViewModel
import app.viewmodel.PromoteViewModel
import app.audio.AudioControlListener
import app.core.AppHelper
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.data.network.AppNetwork
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu
import app.home.toast.UpdateChecker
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

class LazyValueSupplier(val type: Int) : () -> Any {

    constructor(viewModel: BaseViewModel) : this(3)

    override fun invoke(): Any {
        when (type) {
            0 -> {
                return if (Build.VERSION.SDK_INT >= 24) {
                    StorageVolume::class.java
                } else {
                    Class.forName("android.os.storage.StorageVolume")
                }
            }
            1 -> {
                return CoroutineScope(Dispatchers.IO + CoroutineName("InstallManager"))
            }
            2 -> {
                PermissionSettings.isHandlingDenied = true
                val requests = PermissionSettings.requestQueue
                if (!requests.isEmpty()) {
                    val topActivity = requests.first().activity()
                    if (PermissionSettings.jumpToSpecificPermission(
                            topActivity,
                            requests.first().permissions(),
                            PermissionSettings.settingsLauncher(topActivity)
                        )
                    ) {
                        Log.i("PermissionRequestManager", "whenDeniedBlock: jumpToSpecificPermission success", null)
                    } else if (PermissionSettings.startAppPermissionSettings(
                            topActivity,
                            PermissionSettings.settingsLauncher(topActivity)
                        )
                    ) {
                        Log.i("PermissionRequestManager", "whenDeniedBlock: startAppPermissionSettings success", null)
                    } else if (PermissionSettings.startAppSettings(
                            topActivity,
                            PermissionSettings.settingsLauncher(topActivity)
                        )
                    ) {
                        Log.i("PermissionRequestManager", "whenDeniedBlock: startAppSettings success", null)
                    } else {
                        Log.i("PermissionRequestManager", "whenDeniedBlock: permission denied at last", null)
                        requests.first().onDenied().invoke()
                        PermissionSettings.finishCurrentRequest()
                    }
                }
                return Unit
            }
            3 -> return PromoteViewModel()
            4 -> return AudioControlListener()
            5 -> return AudioControlListener()
            6 -> return AudioControlListener()
            7 -> return AudioControlListener()
            8 -> return AudioControlListener()
            9 -> return UpdateChecker()
            10 -> {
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
            11 -> return HomeQuickMenu.createRightMenuAdapter()
            12 -> return GlobalRepository.getBlockedAppList()
            13 -> return AppNetwork.create()
            14 -> return DomainMan.getDecodedKey()
            15 -> return DomainMan.createCoroutineScope()
            16 -> return DomainMan.getDefaultApiDomains()
            17 -> return DomainMan.getDefaultIpDomains()
            18 -> return DomainMan.createCurDomainFlow()
            19 -> return DomainMan.createDynamicDomainInterceptor()
            20 -> return BaseDialogFragment.createDefault()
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
