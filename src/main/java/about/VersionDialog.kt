/*
 * Shows a small dialog with the app's version name and version code and the stored device ID, all
 * read synchronously in init(), with a key listener attached to the dialog window.
 */
package about

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig
import com.tv.base.ui.BaseDialogVBFragment
import app.databinding.VersionDialogBinding
import app.appmanager.helpers.DialogKeyListener as KeyListenerAdapter

class VersionDialog : BaseDialogVBFragment<VersionDialogBinding>() {

    init {
        setStyle(STYLE_NORMAL, R.style.MyDialogStyle)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        root: ViewGroup?
    ): VersionDialogBinding {
        return VersionDialogBinding.inflate(inflater, root, false)
    }

    @SuppressLint("SetTextI18n")
    override fun init() {
        // The second argument picks the listener's behaviour for this dialog, and the listener is
        // only set when the dialog already exists.
        dialog?.setOnKeyListener(KeyListenerAdapter(this, 2))
        val context = MainApplication.getInstance()
        val binding = this.binding as VersionDialogBinding
        val packageName = context.packageName
        val versionName = try {
            context.packageManager.getPackageInfo(packageName, 0).versionName
        } catch (ignore: Throwable) {
            null
        }
        val versionCodePackageName = context.packageName
        // A failed lookup gives -1. With version name 1.2.3 and code 45 the argument becomes
        // "1.2.3(45)"; if both lookups fail it becomes "null(-1)".
        val versionCode = try {
            context.packageManager.getPackageInfo(versionCodePackageName, 0).versionCode
        } catch (ignore: Throwable) {
            -1
        }
        binding.versionView.text = getString(R.string.device_info_app_version, "$versionName($versionCode)")
        binding.deviceIdView.text = getString(R.string.device_info_id, ForeverConfig.deviceId)
    }
}
