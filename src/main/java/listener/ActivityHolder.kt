package listener

import android.view.View
import androidx.leanback.widget.Presenter
import ansh0.ehgo4.ex1k8.filemanager.ui.picture.ShowPictureActivity
import ansh0.ehgo4.ex1k8.weather.ui.WeatherMainActivity
import app.ui.animation.ItemFocusListener

/**
 * Item focus listener of an activity's grid; kind picks the activity. Kind 10: a focused tab of
 * the weather screen turns the content pager to its page. Kind 25: a focused setting name of the
 * picture viewer fills the option row with its choices.
 */
class ActivityHolder(private val kind: Int, private val activity: Any) : ItemFocusListener {
    override fun onTransitionState(container: View, viewHolder: Presenter.ViewHolder?, item: Any?, selected: Boolean, position: Int) {
        if (kind == 10 && selected) {
            val pager = (activity as WeatherMainActivity).binding.viewPagerContent
            if (pager.currentItem != position) pager.currentItem = position
        }
        if (kind == 25 && selected) (activity as ShowPictureActivity).updateMode(position, false)
    }
}
