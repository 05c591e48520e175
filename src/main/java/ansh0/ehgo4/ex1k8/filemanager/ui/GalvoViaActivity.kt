/*
 * Shows a tip screen about a connected drive with two buttons, each wired to GalvoViaClickListener
 * with its own index, and closes itself once MainApplication.appLifecycle posts false. init
 * subscribes to that lifecycle, records the device_path extra and binds the buttons and
 * AppHelper.appState. onNewIntent refreshes devicePath. The first onResume may request the default
 * permissions with request code 118, and permissionPrompted keeps every later resume from asking
 * again.
 */
package ansh0.ehgo4.ex1k8.filemanager.ui

import android.content.Intent
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import com.tv.base.ui.BaseVBActivity
import app.core.AppHelper
import databinding.UpanTipBinding
import galvovia.listeners.GalvoViaClickListener
import app.maintenance.flag
import app.permission.PermissionHelper

class GalvoViaActivity : BaseVBActivity<UpanTipBinding>() {

    @JvmField
    var devicePath: String? = null

    @JvmField
    var permissionPrompted = false

    override fun createViewBinding(): UpanTipBinding = UpanTipBinding.inflate(layoutInflater)

    override fun init() {
        MainApplication.appLifecycle.observe(this) { appState ->
            (appState as? Boolean)?.let {
                onAppStateChanged(it)
            }
        }

        devicePath = intent?.getStringExtra("device_path")

        binding.upTipRightBtn.setOnClickListener(GalvoViaClickListener(this, 0))
        binding.upTipLeftBtn.setOnClickListener(GalvoViaClickListener(this, 1))

        binding.appState = AppHelper.appState
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        devicePath = intent?.getStringExtra("device_path")
    }

    override fun onResume() {
        super.onResume()
        // Focus returns to the right button on every resume, not only the first.
        binding.upTipRightBtn.requestFocus()

        if (!permissionPrompted) {
            // The request runs when flag is false, or when flag is true and TvHomeConfig reports
            // no earlier request.
            if (!flag || flag && !TvHomeConfig.hasRequestedPermission()) {
                PermissionHelper.requestPermissions(this, PermissionHelper.defaultPermissions(), null,
                    {
                        // 用户允许了存储权限
                        if (FilePermissionsManager.isPermissionGranted(this)) {
                            WifiTransferWorkerJob.notifyRefreshDeviceFragmentIndicator()
                        }
                    }, 118)
            }
            // Set even when the request was skipped, so the condition is checked only once per
            // activity instance.
            permissionPrompted = true
        }
    }

    private fun onAppStateChanged(ready: Boolean) {
        // StorageRepository posts whether any external volume is still mounted; once none is, the
        // drive this tip is about is gone.
        if (!ready) {
            finish()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
