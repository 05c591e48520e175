package app.util2

import android.view.View
import androidx.leanback.widget.Presenter
import app.databinding.PromoteBindingBase
import app.databinding.PromoteItemBindingBase
import app.home.promote.HomeGridPromoteViewHolder
import app.ui.animation.ItemFocusListener
import app.ui.callbacks.animateScaleAxes

/**
 * Focus listener of the promote grid cards (kind 27): the focused card scales up to 1.12 and its
 * binding shows the focused state.
 */
class SingletonHolder(private val kind: Int) : ItemFocusListener {
    override fun onTransitionState(container: View, viewHolder: Presenter.ViewHolder?, item: Any?, selected: Boolean, position: Int) {
        container.animateScaleAxes(selected, 1.12f)
        when (val binding = (viewHolder as? HomeGridPromoteViewHolder<*>)?.binding) {
            is PromoteBindingBase -> binding.setFocused(selected)
            is PromoteItemBindingBase -> binding.setFocused(selected)
        }
    }
}
