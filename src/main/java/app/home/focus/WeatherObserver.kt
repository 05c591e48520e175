package app.home.focus

import android.view.View

/** Focus listener of HomePromoteFragment2's app grid: the item taking focus becomes focusedView. */
class WeatherObserver(private val fragment: HomePromoteFragment2) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.focusedView = view
        }
    }
}
