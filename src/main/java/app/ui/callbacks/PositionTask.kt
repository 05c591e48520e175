package app.ui.callbacks

import app.config.AppSelectHorizontalDialog
import app.config.AppSelectVerticalDialog
import kotlin.jvm.internal.Ref

/**
 * Posted after an app picker got the list of a tab: scrolls the list back to its top while the
 * picker still shows that tab. Kind 12 is the vertical picker, any other the horizontal one.
 */
class PositionTask(private val kind: Int, private val dialog: Any, private val tab: Ref.IntRef) : Runnable {
    override fun run() {
        if (kind == 12) {
            val picker = dialog as AppSelectVerticalDialog
            if (picker.selectedTab == tab.element) picker.binding.rvApp.scrollToPosition(0)
        } else {
            val picker = dialog as AppSelectHorizontalDialog
            if (picker.selectedTab == tab.element) picker.binding.rvApp.scrollToPosition(0)
        }
    }
}
