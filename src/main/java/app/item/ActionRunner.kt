package app.item

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Process
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import ansh0.ehgo4.ex1k8.clean.CacheCleanActivity
import ansh0.ehgo4.ex1k8.clear.MemoryClearActivity
import ansh0.ehgo4.ex1k8.set.fragment.skin.SwitchSkinActivity
import ansh0.ehgo4.ex1k8.weather.ui.WeatherMainActivity
import ansh0.ehgo4.ex1k8.widget.NlTextClockView
import com.tv.base.widget.ExpandLayout
import app.home.setting.ThemeDialogFragment
import app.home.setting.ModelChangeDialog
import app.skin.PhotoPreviewDialog
import app.ui.actions.SpeedGridFragment
import app.ui.home.HomeGridFragment
import app.ui.home.ScreenSaverSettingsFragment
import app.wifi.settings.WifiSettingsFragment
import app.wifi.settings.Navigator
import app.home.UserGuideDialog
import app.home.promote.ShowOperationDialogAction
import app.ui.callbacks.setVisible
import app.ui.callbacks.fadeOut
import app.util.ViewState
import weather.loader.CityStore
import app.databinding.ItemBinding as FragmentAppManagerBinding
import app.databinding.AppGroupDialogBinding as ItemActionBinding
import app.appmanager.helpers.AppGroupDialogFragment
import app.appmanager.helpers.AppGroupOptionDialog
import app.speed.SpeedBinding
import app.dialog.TVSupportDialog
import kotlin.system.exitProcess

/**
 * Posted UI action: [action] selects what is done with [target].
 */
class ActionRunner(val action: Int, val target: Any?) : Runnable {
    /**
     * Each action code casts target to one fixed type. A code posted with the wrong target fails
     * with ClassCastException when the runnable runs, not when it is posted.
     */
    override fun run() {
        when(action){
            0-> (target as DesktopSettingsFragment).binding.gridView.requestFocus()
            1-> (target as ThemeDialogFragment).dismissAllowingStateLoss()
            2-> (target as ModelChangeDialog).binding.defaultButton.requestFocus()
            3-> (target as SpeedGridFragment).binding.gridView.requestFocus()
            4-> {
                val wifiSettingsFragment = target as WifiSettingsFragment
                wifiSettingsFragment.binding.root.setVisible(true)
                Navigator(2, wifiSettingsFragment).invoke(ViewState.SHOWN)
            }
            5-> (target as SpeedBinding).titleText.isSelected = true
            6-> {
                val homeGridFragment = target as HomeGridFragment
                // Failures while reaching the loading view are swallowed. Only the cast itself can
                // still throw here.
                try { homeGridFragment.binding.loading.loadingView.visibility = View.INVISIBLE } catch (e: Throwable) {}
            }
            7-> (target as ScreenSaverSettingsFragment).binding.gridView.requestFocus()
            8-> (target as PhotoPreviewDialog).binding.titleView.requestFocus()
            9-> (target as SwitchSkinActivity).binding.loading.loadingView.setVisibility(View.GONE)
            10-> ExpandLayout.measureHeight(target as ExpandLayout)
            11-> (target as Dialog).dismiss()
            12-> (target as Button).requestFocus()
            13-> (target as UserGuideDialog).dismissAllowingStateLoss()
            14-> (target as FragmentAppManagerBinding).recycler.requestFocus()
            15-> (target as ItemActionBinding).recyclerView.requestFocus()
            16-> (target as AppGroupDialogFragment).binding.defaultButton.requestFocus()
            17-> (target as AppGroupOptionDialog).binding.defaultButton.requestFocus()
            18-> (target as TextView).requestFocus()
            19-> (target as ShowOperationDialogAction).invoke()
            20-> {
                val cacheCleanActivity = target as CacheCleanActivity
                // Skipped when the activity is already finishing or destroyed, so a post that runs
                // late does not finish it a second time.
                if (!cacheCleanActivity.isFinishing && !cacheCleanActivity.isDestroyed) {
                    cacheCleanActivity.finish()
                }
            }
            21-> {
                Log.i("DialogAbout", "Restart Killing app process for restart")
                val context = target as Context
                // An Activity first finishes its whole task stack. Any other Context only has its
                // process killed.
                if (context is Activity) {
                    context.finishAffinity()
                }
                Process.killProcess(Process.myPid())
                // Runs only if killProcess on our own pid returns without ending the process.
                exitProcess(0)
            }
            22-> {
                val memoryClearActivity = target as MemoryClearActivity
                if (!memoryClearActivity.isFinishing && !memoryClearActivity.isDestroyed) {
                    memoryClearActivity.finish()
                }
            }
            23-> {
                // The flag is stored before the fade starts, so the tip stays marked even if the
                // fade never completes.
                CityStore.preferences.edit().putBoolean("tip", true).apply()
                (target as WeatherMainActivity).binding.ivTip.fadeOut(0L, 8)
            }
            24-> NlTextClockView.updateTime(target as NlTextClockView)
            25-> TVSupportDialog.refresh(target as TVSupportDialog)
            else-> (target as com.selvelix.app.filemanager.ui.home.HomeActivity).binding.loading.loadingView.setVisibility(View.GONE)
        }
    }

}
