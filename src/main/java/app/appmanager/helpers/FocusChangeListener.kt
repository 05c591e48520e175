/*
 * Serves as a focus listener whose kind picks its behaviour. Kinds 0 and 1 act alike: when an item
 * gains focus they store its holder's layout position in the dialog's focusedPosition, and they
 * scale the item view to 1.12 or back. Any other kind chains an existing listener, then calls a
 * HomeItemCallback.
 */
package app.appmanager.helpers

import gridadapter.ItemHolder
import android.view.View
import app.ui.callbacks.animateScaleAxes
import com.selvelix.app.filemanager.ui.home.HomeItemCallback

class FocusChangeListener(
    private val target: Any?,
    private val holder: Any?,
    private val view: Any?,
    private val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                // The position is written only on gaining focus, so the last focused item stays
                // recorded after focus leaves it.
                if (hasFocus) {
                    (target as AppGroupDialogFragment).focusedPosition =
                        (holder as androidx.recyclerview.widget.RecyclerView.ViewHolder).layoutPosition
                }
                (view as View).animateScaleAxes(hasFocus, 1.12f)
            }
            1 -> {
                if (hasFocus) {
                    (target as AppGroupDialogFragment).focusedPosition =
                        (holder as androidx.recyclerview.widget.RecyclerView.ViewHolder).layoutPosition
                }
                (view as View).animateScaleAxes(hasFocus, 1.12f)
            }
            else -> {
                val listener = holder as HomeItemCallback
                val item = view as ItemHolder
                // The chained listener may be null and is then skipped; the callback runs either
                // way, after it.
                val existing = target as android.view.View.OnFocusChangeListener?
                existing?.onFocusChange(v, hasFocus)
                listener.invoke(item, v, hasFocus)
            }
        }
    }
}
