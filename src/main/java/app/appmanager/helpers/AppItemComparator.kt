/*
 * Acts as a two-argument function whose mode picks its behaviour: mode 0 compares two AppBeans
 * with equals, mode 1 compares only their childId, and any other mode casts its arguments to
 * Dialog and KeyEvent.
 */
package app.appmanager.helpers

import ansh0.ehgo4.ex1k8.data.model.AppBean
import android.app.Dialog
import android.view.KeyEvent

class AppItemComparator(
    private val mode: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(left: Any?, right: Any?): Any? {
        return when (mode) {
            0 -> {
                val oldItem = left as AppBean
                val newItem = right as AppBean
                oldItem == newItem
            }
            1 -> {
                val oldItem = left as AppBean
                val newItem = right as AppBean
                // Beans with the same childId match here even when their other fields differ.
                oldItem.childId == newItem.childId
            }
            else -> {
                // Key listener variant: never consumes the event
                left as Dialog
                right as KeyEvent
                false
            }
        }
    }
}
