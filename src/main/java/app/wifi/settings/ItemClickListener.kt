package app.wifi.settings

import android.view.View
import app.item.SwitchItemData

/**
 * Click on a settings row's switch (kind 16): flips the row's checked state, then runs its action,
 * as a click on the whole row does in WifiSettingsFragment.onItemClick.
 */
class ItemClickListener(val kind: Int, val target: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        val item = target as SwitchItemData
        item.setChecked(!item.checked)
        item.action?.invoke()
    }
}
