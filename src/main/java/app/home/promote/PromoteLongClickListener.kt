/*
 * Handles long presses on promotion cards. Variants 0 and 1 act the same: for a PromoteInfo whose
 * jumpType is not 3 they call runPromoteAction on the owning HomeFragment, and they always consume
 * the event. Any other variant focuses the view and posts AppManagerRunnable 200 ms later,
 * consuming the event only when it scheduled that task.
 */
package app.home.promote

import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo
import android.view.View
import androidx.leanback.widget.Presenter
import app.appmanager.helpers.AppManagerRunnable
import app.home.BaseHomeFragment

/**
 * Long-click handler for promotion cards in the home grid.
 *
 * Variants 0 and 1 run the promote action on the fragment; any other variant
 * posts AppManagerRunnable after 200 ms.
 */
class PromoteLongClickListener(
    val owner: BaseHomeFragment<*>,
    val variant: Int
) : (View, Presenter.ViewHolder, Any, Int) -> Boolean {

    override fun invoke(
        view: View,
        viewHolder: Presenter.ViewHolder,
        item: Any,
        position: Int
    ): Boolean {
        // Variants 0 and 1 cast owner to this package's HomeFragment, and others cast it to
        // app.home3.HomeFragment, so the owner's type must match the variant or the cast throws.
        when (variant) {
            0 -> {
                if (item is PromoteInfo) {
                    if (item.jumpType == 3) {
                        return true
                    }
                    (owner as HomeFragment).runPromoteAction(
                        view, item, viewHolder, position
                    )
                }
                // Returns true even for non-PromoteInfo items or jumpType 3, so no long press
                // falls through to other handling.
                return true
            }
            1 -> {
                if (item is PromoteInfo) {
                    if (item.jumpType == 3) {
                        return true
                    }
                    (owner as HomeFragment).runPromoteAction(
                        view, item, viewHolder, position
                    )
                }
                return true
            }
            else -> {
                val shouldHandle = item is PromoteInfo && item.jumpType != 3
                if (shouldHandle) {
                    // Focus is requested first, so the view is already focused when the delayed
                    // task runs.
                    if (!view.hasFocus()) {
                        view.requestFocus()
                    }

                    view.postDelayed(
                        AppManagerRunnable(
                            owner as app.home3.HomeFragment,
                            item,
                            view,
                            position
                        ),
                        200L
                    )
                }
                // A jumpType of 3 returns false here but true in variants 0 and 1.
                return shouldHandle
            }
        }
    }
}
