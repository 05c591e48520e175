/*
 * Picks one focus-change effect per listener from the type given at construction. Type 0 does
 * nothing, 1 and 2 delegate to SearchView's scale-down and scale-up helpers, and 3 and 4 scale to
 * 1.08. Type 5 also mirrors focus into the selected state at 1.03, and any other value scales to
 * 1.12.
 */
package app.home

import android.view.View
import app.ui.callbacks.setFocusScale
import com.tv.base.widget.search.SearchView

class FocusHighlightListener(
    private val type: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (type) {
            0 -> {
                return
            }
            1 -> SearchView.invokeFocusScaleDown(view, hasFocus)
            2 -> SearchView.invokeFocusScaleUp(view, hasFocus)
            3 -> view.setFocusScale(1.08f, hasFocus)
            4 -> view.setFocusScale(1.08f, hasFocus)
            5 -> {
                view.isSelected = hasFocus
                view.setFocusScale(1.03f, hasFocus)
                return
            }
            6 -> {
                view.setFocusScale(1.12f, hasFocus)
                return
            }
            else -> {
                view.setFocusScale(1.12f, hasFocus)
                return
            }
        }
    }
}
