package app.jalvatra

import android.view.View
import androidx.leanback.widget.Presenter
import app.ui.animation.ItemFocusListener
import app.ui.callbacks.animateScaleAxes

/**
 * Small grid callbacks picked by kind: 20 (picture thumbnails) and 26 (hot search list) scale the
 * focused item up; 27 is the search grid's smooth-scroll behaviour, which leanback 1.0's grid only
 * keeps (TvPagerVerticalGridView.smoothScrollByBehavior).
 */
class ClickListener(private val kind: Int) : ItemFocusListener {

    override fun onTransitionState(container: View, viewHolder: Presenter.ViewHolder?, item: Any?, selected: Boolean, position: Int) {
        container.animateScaleAxes(selected, 1.1f)
    }
}
