package app.home.promote

import android.view.View
import app.ui.CallbackDispatcher
import com.tv.libflow.widget.OnBackKeyListener
import okio.u_2

/**
 * Border keys of the two promote rows of [fragment]. The lower row ([index] 1) takes the grid page's
 * rule of CallbackDispatcher kind 4 (up to the upper row, down to the next page); the upper row
 * lets up and down go on to the quick menu and the lower row and shakes on the sides.
 */
class PromoteBorderListener(private val fragment: HomeFragment, private val index: Int) : OnBackKeyListener {
    override fun onDirectionKey(direction: Int, view: View): Boolean {
        if (index == 1) return CallbackDispatcher(4, fragment).onDirectionKey(direction, view)
        if (direction == 1 || direction == 3) return false
        u_2.shakeSideways(view)
        return true
    }
}
