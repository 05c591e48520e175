/*
 * Handles a click on the net-speed switch row. It flips the row and saves the new state. When the
 * switch is on, it hands the fragment to ActionFunction1 kind 0; when it is off, it stops the
 * registered FloatingWindowService, if there is one.
 */
package app.ui.actions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.leanback.widget.Presenter
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import ansh0.ehgo4.ex1k8.service.FloatingWindowService
import app.item.SwitchItemData
import app.refresh.ServiceRegistry
import app.util2.OnItemClickListener

typealias ItemText = SwitchItemData

/** Flips the net-speed row's switch, stores the choice and starts or stops the floating speed window. */
class SpeedItemClickListener(private val fragment: Fragment) : OnItemClickListener {
    override fun onItemClick(container: View, holder: Presenter.ViewHolder?, item: Any?, position: Int) {
        val row = item as SwitchItemData
        row.setChecked(!row.checked)
        // Reads checked after setChecked, so the saved value and the branch below both follow the
        // new state.
        TvHomeConfig.saveNetSpeed(row.checked)
        if (row.checked) ActionFunction1(0).invoke(fragment)
        else ServiceRegistry.instance.getService(FloatingWindowService::class.java)?.stopSelf()
    }
}
