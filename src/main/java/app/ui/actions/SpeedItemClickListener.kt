package app.ui.actions

import android.view.View
import androidx.leanback.widget.Presenter
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import app.item.SwitchItemData
import app.util2.OnItemClickListener

typealias ItemText = SwitchItemData

/** Flips the net-speed row's switch and stores the choice. */
class SpeedItemClickListener : OnItemClickListener {
    override fun onItemClick(container: View, holder: Presenter.ViewHolder?, item: Any?, position: Int) {
        val row = item as SwitchItemData
        row.setChecked(!row.checked)
        TvHomeConfig.saveNetSpeed(row.checked)
    }
}
