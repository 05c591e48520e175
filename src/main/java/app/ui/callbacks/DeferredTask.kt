/*
 * Runs one of several deferred UI steps as a Runnable. kind picks the step, and first and second
 * carry its two inputs, cast to what that step expects. The steps pass a scroll view to a UI
 * action, centre a logo horizontally, report an app item's click with its screen bounds, and set
 * text on a NoBreakStyleTextView. The last steps run a focus action for a list (kind 12) or, for
 * any other unlisted kind, a grid.
 */
package app.ui.callbacks

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerScrollView
import ansh0.ehgo4.ex1k8.widget.NoBreakStyleTextView
import app.appmanager.helpers.AppItemLayoutInfo
import app.appmanager.helpers.AppListAdapter2
import app.appmanager.helpers.AppUpdateViewHolder
import app.appmanager.helpers.AppViewHolder
import app.appmanager.helpers.BaseAppViewHolder
import app.home.AnimationLayoutInfo
import app.ui.focus.FocusTarget
import app.ui.list.GridFocusScope
import app.ui.list.ListFocusScope
import app.wifi.settings.ActionHandler
import app.wifi.settings.UiActionLambda
import kotlin.jvm.internal.Ref

class DeferredTask(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                (first as UiActionLambda).invoke(second as AppManagerScrollView)
            }

            1 -> {
                val logoView = first as ImageView
                val containerLp = logoView.layoutParams as ConstraintLayout.LayoutParams
                val layoutInfo = second as AnimationLayoutInfo
                // The logo is centred in the container, then shifted by offset. For example, a
                // container of 1000, a logo of 200 and an offset of 10 give a left margin of 410.
                // Both widths read 0 until laid out.
                containerLp.leftMargin = (layoutInfo.containerWidth - logoView.width) / 2 + layoutInfo.offset
                logoView.layoutParams = containerLp
                // Visibility 0 is View.VISIBLE, so the logo appears only once its margin is set.
                logoView.visibility = 0
            }

            2 -> {
                val location = intArrayOf(0, 0)
                val holder = first as BaseAppViewHolder
                // After this call, location holds the item's top-left corner in screen pixels.
                holder.itemView.getLocationOnScreen(location)
                // The last AppItemLayoutInfo argument is true only for AppUpdateViewHolder and
                // AppViewHolder. Other holders get false.
                val layoutInfo = if (holder !is AppUpdateViewHolder && holder !is AppViewHolder) {
                    AppItemLayoutInfo(
                        location[0],
                        location[1],
                        holder.itemView.width,
                        holder.itemView.height,
                        false)
                } else {
                    AppItemLayoutInfo(
                        location[0],
                        location[1],
                        holder.itemView.width,
                        holder.itemView.height,
                        true)
                }
                val bean = holder.bean
                // A holder without a bean reports no click.
                if (bean != null) {
                    val adapter = second as AppListAdapter2
                    // The first argument is true when this holder's absolute adapter position
                    // equals the adapter's selected position.
                    adapter.clickListener.onItemClick(holder.absoluteAdapterPosition == adapter.selectedPosition,
                        layoutInfo, bean, true)
                }
            }

            3 -> {
                NoBreakStyleTextView.applyText(first as NoBreakStyleTextView, second as String)
            }

            12 -> {
                val counter = second as Ref.IntRef
                val scope = first as ListFocusScope
                // Kind 12 runs ActionHandler mode 9 on a list scope. Every other unlisted kind
                // runs mode 10 on a grid scope. Both pass the caller's IntRef counter and
                // FocusTarget.DEFAULT.
                ActionHandler(9, scope, counter).invoke(FocusTarget.DEFAULT)
            }

            else -> {
                val counter = second as Ref.IntRef
                val scope = first as GridFocusScope<*>
                ActionHandler(10, scope, counter).invoke(FocusTarget.DEFAULT)
            }
        }
    }
}

// Sets the text through the view's split-and-post setText(String).
private fun NoBreakStyleTextView.Companion.applyText(view: NoBreakStyleTextView, text: String) = view.setText(text)
