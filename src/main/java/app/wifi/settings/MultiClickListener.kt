/*
 * Routes a click to one of many screens by kind. Most branches close a dialog or activity and a
 * few run a stored callback. The others forget the shown Wi-Fi network, apply the previewed
 * wallpaper, or decide how the cache-clean screen reacts. Kinds 12 to 15 have no branch and, like
 * any value above 17, fall through to the final AppSelectHorizontalDialog dismissal.
 */
package app.wifi.settings

import android.view.View
import app.appmanager.helpers.AppGroupDialogFragment
import app.appmanager.helpers.AppGroupDialogFragment2
import app.appmanager.helpers.SysAppDialog as AppManagerDialogFragment
import ansh0.ehgo4.ex1k8.clean.CacheCleanActivity
import app.core.AppHelper
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import app.dialog.DialogButton
import app.util.ToastUtils
import app.home.Action
import app.config.AppSelectVerticalDialog
import ansh0.ehgo4.ex1k8.lock.ThemeLockActivity
import app.skin.PhotoPreviewDialog
import app.wifi.settings.WifiInfoFragment
import app.wifi.settings.WifiPasswordDialogFragment
import app.wifi.settings.WifiPasswordDialogFragment as Launcher
import app.config.AppSelectHorizontalDialog
import app.wifi.connect.SingletonHolder
import com.tv.base.widget.StateView
import com.tv.base.widget.search.SearchNumView

/**
 * Dispatches on kind and casts target accordingly. Any kind other than 0 to 17 is treated as a
 * AppSelectHorizontalDialog.
 */
class MultiClickListener(
    val kind: Int,
    val target: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val launcher = target as Launcher
                launcher.handleClick()
            }

            // Forgets the network shown on the Wi-Fi info screen by its SSID; a null network makes
            // the click do nothing. The last argument is the ActionHandler kind 1 counter, which
            // opens the system network settings on every second call.
            1 -> {
                val application = AppHelper.getApplication()
                val presenter = target as WifiInfoFragment
                val info = presenter.network
                if (info != null) {
                    SingletonHolder.forget(
                        application,
                        info.ssid,
                        UiActionLambda(1, presenter),
                        ActionHandler(1, presenter, application),
                    )
                }
            }

            // Saves the banner's current real position as the wallpaper, shows a toast and
            // finishes the hosting activity. The click throws if wallpapers is null or its element
            // there is not a String.
            2 -> {
                val previewDialog = target as PhotoPreviewDialog
                val wallpapers = previewDialog.wallpapers
                TvHomeConfig.setWallpaper(
                    wallpapers!![previewDialog.binding.banner.getItemRealPosition()] as String
                )
                ToastUtils.showResToast(
                    previewDialog.requireContext(),
                    2131886503, 0
                )
                previewDialog.activity?.finish()
            }

            3 -> {
                StateView.handleClick(target as StateView, view)
            }

            4 -> {
                val action = target as Action
                action.onAction.invoke()
            }

            5 -> {
                val dialog = target as AppSelectVerticalDialog
                dialog.dismissAllowingStateLoss()
            }

            6 -> {
                SearchNumView.handleClick(target as SearchNumView, view)
            }

            7 -> {
                val dialog = target as AppGroupDialogFragment
                dialog.dismissAllowingStateLoss()
            }

            8 -> {
                val dialog = target as AppGroupDialogFragment2
                dialog.dismissAllowingStateLoss()
            }

            9 -> {
                val dialog = target as AppManagerDialogFragment
                dialog.dismissAllowingStateLoss()
            }

            // Finishes the activity once the scan is done. If a result is ready and no deep scan
            // is running, msgDone is sent to the activity's handler after 1000 ms; in any other
            // state the click does nothing.
            10 -> {
                val activity = target as CacheCleanActivity
                if (activity.scanDone) {
                    activity.finish()
                } else if (activity.resultReady && !activity.deepScanRunning) {
                    val delayMillis = 1000L
                    val ofResult = activity.msgDone
                    val handler = activity.handler
                    handler.sendEmptyMessageDelayed(ofResult, delayMillis)
                }
            }

            11 -> {
                val activity = target as ThemeLockActivity
                activity.finish()
            }

            // Runs DialogButton.onClick when it is set; a null callback makes the click a no-op.
            16 -> {
                val callback = (target as DialogButton).onClick
                if (callback != null) {
                    callback.invoke()
                }
            }

            17 -> {
                val fragment = target as AppSelectVerticalDialog
                fragment.dismissAllowingStateLoss()
            }

            else -> {
                val fragment = target as AppSelectHorizontalDialog
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
