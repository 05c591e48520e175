/*
 * Routes a click to one of three actions chosen by kind: 0 checks the password typed in
 * WifiPasswordDialogFragment and tries to add the selected network, 1 opens a DeviceInfo through
 * IntentLauncher, and any other value forwards the click to a lambda with an ItemHolder. target
 * and payload are untyped, so each kind depends on its creator passing the matching pair, and a
 * wrong pair fails with ClassCastException only when clicked. WifiPasswordDialogFragment creates
 * kind 0 with its binding as target and itself as payload.
 */
package app.wifi.settings

import gridadapter.ItemHolder
import android.content.Context
import android.net.wifi.WifiManager
import android.util.Log
import android.view.View
import app.core.AppHelper
import app.databinding.WifiPasswordBinding
import com.bumptech.glide.g_2
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.filemanager.model.DeviceInfo
import ansh0.ehgo4.ex1k8.filemanager.ui.home.fragment.IntentLauncher
import ansh0.ehgo4.ex1k8.set.fragment.network.sys.AddNetworkFailException
import app.wifi.connect.SingletonHolder
import app.util.ToastUtils

class WifiClickListener(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // WifiPasswordDialogFragment – connect to WiFi
                val binding = target as WifiPasswordBinding
                val fragment = payload as WifiPasswordDialogFragment
                // The input is used as typed, so leading or trailing spaces count toward the
                // 8-character minimum.
                val password = binding.passwordInput.text.toString()
                // Empty and too-short input both show the same minimum-length message in the
                // dialog's error view and leave the dialog open; for example "abc1234" (7
                // characters) is rejected and "abc12345" (8) passes.
                when {
                    password.isEmpty() -> {
                        val msg = AppHelper.getInstance().getString(R.string.password_minimum)
                        (fragment.binding as WifiPasswordBinding).errorView.visibility = View.VISIBLE
                        (fragment.binding as WifiPasswordBinding).errorView.text = msg
                    }
                    password.length < 8 -> {
                        val msg = AppHelper.getInstance().getString(R.string.password_minimum)
                        (fragment.binding as WifiPasswordBinding).errorView.visibility = View.VISIBLE
                        (fragment.binding as WifiPasswordBinding).errorView.text = msg
                    }
                    else -> {
                        // Only input of 8 or more characters reaches this branch: the error is
                        // hidden, and the dialog closes below whether or not the network was
                        // added.
                        binding.errorView.visibility = View.GONE
                        val ap = fragment.network
                        // If the dialog holds no access point, no connect is attempted and the
                        // dialog just closes.
                        if (ap != null) {
                            val wm = AppHelper.getInstance().applicationContext
                                .getSystemService(Context.WIFI_SERVICE) as WifiManager
                            val wifiConfig = SingletonHolder.buildConfiguration(ap, password)
                            g_2.y0(wm, ap.ssid)
                            // Failures are reported with a short toast and not rethrown:
                            // AddNetworkFailException gets the password error text, and any other
                            // Throwable gets the generic connect-failed text.
                            try {
                                SingletonHolder.addNetwork(fragment.requireContext(), fragment.network!!, wifiConfig)
                            } catch (t: Throwable) {
                                if (t is AddNetworkFailException) {
                                    ToastUtils.showToastResId(fragment.requireContext(), R.string.password_error1, 0)
                                } else {
                                    ToastUtils.showToastResId(fragment.requireContext(), R.string.connect_failed, 0)
                                }
                            }
                        }
                        // Runs after success, after a caught failure and after a null access
                        // point, so the dialog does not stay open once the password passes the
                        // length check; the state-loss variant avoids throwing if the fragment
                        // state was already saved.
                        fragment.dismissAllowingStateLoss()
                    }
                }
            }
            1 -> {
                // Open the clicked device
                val device = payload as DeviceInfo
                val ctx = (target as View).context
                // A failed launch is logged and swallowed, so a bad device entry does not crash
                // the click.
                try {
                    ToastUtils.startActivityByType(ctx, IntentLauncher(ctx, device, 0))
                } catch (t: Throwable) {
                    Log.w("ContextExt", "startActivityByType", t)
                }
            }
            else -> {
                // Forward the click to the item's block together with its holder
                @Suppress("UNCHECKED_CAST")
                val block = target as (ItemHolder, View) -> Any?
                val holder = payload as ItemHolder
                // The lambda's return value is ignored.
                block.invoke(holder, view)
            }
        }
    }
}
