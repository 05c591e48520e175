package app.wifi.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import ansh0.ehgo4.ex1k8.R
import app.wifi.AccessPointPreference

/**
 * The "DialogRecheck" dialog for a saved network in range: reconnect to it (ActionClickListener 0)
 * or forget it (ActionClickListener 1).
 */
class ConfirmLaunchTask : DialogFragment() {

    var preference: AccessPointPreference? = null

    // Failed forget attempts, and the button last chosen
    var count = 0
    var selection = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_wifi_recheck, container, false)
        view.findViewById<TextView>(R.id.tv_title)?.text = preference?.ssid
        view.findViewById<View>(R.id.btn_confirm)?.setOnClickListener(ActionClickListener(this, 0))
        view.findViewById<View>(R.id.btn_delete)?.setOnClickListener(ActionClickListener(this, 1))
        return view
    }
}
