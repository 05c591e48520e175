package ansh0.ehgo4.ex1k8.set

import app.item.DesktopSettingsFragment
import app.apps.AppsFragment
import app.config.AppSelectDialog
import app.home.HomeEventHandler
import app.launch.intent.TypedStartAction
import app.ui.home.ScreenSaverSettingsFragment
import app.util.ToastUtils
import app.ui.actions.SpeedGridFragment
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import ansh0.ehgo4.ex1k8.R
import app.databinding.ActivityMainSettingBinding
import app.wifi.settings.WifiSettingsFragment
import com.tv.base.ui.BaseActivity

/**
 * The settings screen. Its pages are fragments stacked in frameSetContainer; type 4 opens the
 * network page under its own name (the "hint" extra is the opener's source marker, not a title).
 */
class MainSettingActivity : BaseActivity() {

    private lateinit var dataBinding: ActivityMainSettingBinding

    fun getBinding() = dataBinding

    // The theme-lock password checks started from ActivityLauncher (types 6, 8 and 9); a right PIN opens the target
    val checkPassLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) ToastUtils.startActivityByType(this, TypedStartAction(this, 6, 2))
    }
    val themeLockLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeEventHandler(0, this))
    val themeLockLauncherAlt = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) AppSelectDialog().show(supportFragmentManager, "DialogAppIn")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_set_main, null, false)
        setContentView(dataBinding.root)
        isActive = true
        if (savedInstanceState == null && intent.getIntExtra("type", 0) == 4) {
            val title = getString(R.string.wifi_manage)
            supportFragmentManager.beginTransaction()
                .add(R.id.frameSetContainer, WifiSettingsFragment(title))
                .addToBackStack(null)
                .commit()
        }
        // The other pages ActivityLauncher opens here: 5 desktop settings, 6 the boot app list, 7 screensaver, 21 net speed
        val page = when (intent.getIntExtra("type", 0)) {
            5 -> DesktopSettingsFragment()
            6 -> AppsFragment(intent.getStringExtra("hint") ?: getString(R.string.home_all_apps))
            7 -> ScreenSaverSettingsFragment(intent.getStringExtra("hint") ?: getString(R.string.screensaver_theme))
            21 -> SpeedGridFragment(intent.getStringExtra("hint") ?: getString(2131886349))
            else -> null
        }
        if (savedInstanceState == null && page != null) {
            supportFragmentManager.beginTransaction().add(R.id.frameSetContainer, page).addToBackStack(null).commit()
        }
    }

    // The first page leaves the screen instead of leaving it empty
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 1) super.onBackPressed() else finish()
    }

    override fun onDestroy() {
        isActive = false
        super.onDestroy()
    }

    companion object {
        // The network detail page shows the device (ethernet) info instead of a Wi-Fi network
        @JvmField
        var isDetail = false

        @JvmField
        var isActive = false
    }
}
