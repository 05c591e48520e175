/*
 * Rebuilds the menu's right-side data on every emission; the emitted value itself is ignored.
 */
package app.home4

import kotlinx.coroutines.flow.FlowCollector
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu

class RightMenuBuilder(private val menu: HomeQuickMenu) : FlowCollector<Any?> {
    override suspend fun emit(t: Any?) {
        menu.buildRightMenuData()
    }
}
