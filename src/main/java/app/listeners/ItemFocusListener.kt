package app.listeners

import android.view.View
import androidx.leanback.widget.Presenter
import app.databinding.DialogLayoutBinding
import app.ui.callbacks.setFocusScale
import app.weather.ui.CityPickerDialog

/**
 * Kind 9: focus on the city picker's province list marks the province column and scales the
 * focused item, as the city (TaggedWrapper 8) and district (TaggedDelegate 7) lists do.
 */
class ItemFocusListener(private val kind: Int, private val target: Any) : app.ui.animation.ItemFocusListener {
    override fun onTransitionState(container: View, viewHolder: Presenter.ViewHolder?, item: Any?, selected: Boolean, position: Int) {
        val f = target as CityPickerDialog
        val binding = f.binding as DialogLayoutBinding
        if (selected) {
            binding.viewProvinceBg.isSelected = true
            binding.viewCityBg.isSelected = false
            binding.viewDistrictBg.isSelected = false
        }
        container.setFocusScale(1.12f, selected)
        binding.viewProvinceBg.setFocusScale(1.12f, selected)
    }
}
