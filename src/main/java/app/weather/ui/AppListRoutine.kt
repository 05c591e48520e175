package app.weather.ui

import android.view.KeyEvent
import android.view.View

/** Keys on the delete (kind 0) and default-city (kind 1) buttons: up goes back to the city grid, left/right between the buttons. */
class AppListRoutine(private val fragment: CityListFragment, private val kind: Int) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return false
        return when {
            keyCode == KeyEvent.KEYCODE_DPAD_UP -> fragment.binding.cityGrid.requestFocus()
            kind == 0 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT -> fragment.binding.defaultCityButton.requestFocus()
            kind == 1 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT -> fragment.binding.deleteLayout.button.requestFocus()
            else -> false
        }
    }
}
