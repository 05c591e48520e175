/*
 * Posted task chosen by kind: kind 0 ticks a clock view, kind 1 stops a home fragment's animated
 * view if it has one, kind 2 moves focus into the quick menu, and any other kind does nothing.
 */
package app.ui.animation

import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu
import app.home.BaseHomeFragment
import com.tv.base.widget.TextClockView

class SwitchRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                TextClockView.tick(target as TextClockView)
            }
            1 -> {
                val animatedView = (target as BaseHomeFragment<*>).animatedView
                if (animatedView != null) {
                    BaseHomeFragment.stopAnimation(animatedView)
                }
            }
            2 -> {
                HomeQuickMenu.requestMenuFocus(target as HomeQuickMenu)
            }
        }
    }
}

// Moves focus into the quick menu.
private fun HomeQuickMenu.Companion.requestMenuFocus(menu: HomeQuickMenu) = menu.fetchFocus()
