package app.wifi.settings

import android.view.KeyEvent
import android.view.View
import app.databinding.FragmentSettingsBinding
import app.util.ViewState

/**
 * Kind 2 puts the focus into the Wi-Fi list once the page is shown. Without arguments it is the
 * detail button's key listener, which leaves every key to the default handling.
 */
class Navigator(val kind: Int = 0, val fragment: WifiSettingsFragment? = null) : View.OnKeyListener {

    fun invoke(state: ViewState) {
        if (kind == 2 && state == ViewState.SHOWN) {
            (fragment?.binding as? FragmentSettingsBinding)?.gridView?.requestFocus()
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean = false
}
