/*
 * Kind 0 treats p1 as the grid container, p2 as the view holder and p4 as the item index, and
 * passes p3 through to the AppGridController's click handling. Kind 1 closes the
 * AppManagerFragment's dialog for an action code in p1, and any other kind scrolls the binding's
 * appList vertically by p3.
 */
package app.home

import android.view.View
import androidx.leanback.widget.Presenter
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment
import app.databinding.AppManagerBaseBinding as AppManagerBinding
import androidx.fragment.app.DialogFragment
import app.home.AppGridController as AppRowController

// Shared body of three callbacks; [kind] selects which one runs on [target]
class ItemEventHandler(private val kind: Int, private val target: Any) : Function4<Any, Any, Any, Any, Any> {

    override fun invoke(p1: Any, p2: Any, p3: Any, p4: Any): Any {
        when (kind) {
            0 -> {
                val container = p1 as View
                val viewHolder = p2 as Presenter.ViewHolder
                val index = p4 as Int
                val hasFocus = container.hasFocus()
                val controller = target as AppRowController
                // Without focus the container is focused first and the click is handled shortly after
                return if (!hasFocus) {
                    container.requestFocus()
                    container.postDelayed(DelayedItemClick(controller, index, p3, container, viewHolder), 200L)
                } else {
                    // The last argument tells the controller whether the holder is a row holder.
                    controller.handleItemClick(index, p3, container, viewHolder is AppRowHolder)
                }
            }

            1 -> {
                val action = p1 as Int
                val fragment = target as AppManagerFragment
                val dialog = fragment.dialogFragment
                // Action codes 6 and 8 keep the dialog open; any other code dismisses it and
                // clears the stored reference.
                if (dialog != null && action != 6 && action != 8) {
                    dialog.dismissAllowingStateLoss()
                    fragment.dialogFragment = null
                }
                return Unit
            }

            else -> {
                // p3 is truncated and negated: 35.8f scrolls by a dy of -35.
                val distance = p3 as Float
                (target as AppManagerBinding).appList.smoothScrollBy(0, -distance.toInt())
                return Unit
            }
        }
    }
}

/**
 * dialogFragment reads and writes the fragment's dialog property.
 */
private var AppManagerFragment.dialogFragment: DialogFragment?
    get() = dialog
    set(value) {
        dialog = value
    }
