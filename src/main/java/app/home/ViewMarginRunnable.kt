/*
 * Posted task that places a popup beside an anchor once view sizes are known. Kind 0 centers a
 * hint text under an anchor rectangle, shifts it left to stay on screen, shows it and schedules
 * the fragment's hide task after 3 seconds. Kind 1 puts the app move panel right of a 1.12-scaled
 * item, or left of it with arrows swapped when it would overflow, and centers it vertically. Other
 * kinds do nothing.
 */
package app.home

import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.appmanager.helpers.AppItemLayoutInfo
import app.appmanager.helpers.AppMoveDialogFragment
import app.core.AppHelper
import app.core.AppStateManager
import app.databinding.AppItemBinding3 as AppMoveDialogBinding
import app.databinding.DialogNetTipBinding as HintFragmentBinding
import app.home.NetTipDialogFragment as HintFragment
import app.home.NetTipRect as AnchorInfo

class ViewMarginRunnable(
    private val view: Any,
    private val data: Any,
    private val host: Any,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val textView = view as TextView
                val params = textView.layoutParams as ConstraintLayout.LayoutParams
                val anchor = data as AnchorInfo
                // Center the hint under the anchor
                var xPos = (anchor.width - textView.width) / 2 + anchor.left
                val rightEdge = textView.width + xPos
                AppHelper.instance
                val screenWidth = AppStateManager.current().screenWidth
                val fragment = host as HintFragment
                if (rightEdge > screenWidth) {
                    val overflowEdge = textView.width + xPos
                    AppHelper.instance
                    // Overflow is removed and a further 20 dp margin added, e.g. x 900, width 200
                    // and screen 1000 give 900 - 100 - 20 dp.
                    val shifted = xPos - (overflowEdge - AppStateManager.current().screenWidth)
                    val context = fragment.requireContext()
                    xPos = shifted - (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 20.0f, context.resources.displayMetrics
                    ) + 0.5f).toInt()
                }
                params.leftMargin = xPos
                textView.layoutParams = params
                textView.visibility = 0
                (fragment.binding as HintFragmentBinding).container.postDelayed(fragment.hideRunnable, 3000L)
            }
            1 -> {
                val layout = view as LinearLayout
                val params = layout.layoutParams as ConstraintLayout.LayoutParams
                val dialog = data as AppMoveDialogFragment
                val context = dialog.requireContext()
                // gap is 25 dp rounded to pixels by adding 0.5 before truncation.
                val gap = (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 25.0f, context.resources.displayMetrics
                ) + 0.5f).toInt()
                val itemInfo = host as AppItemLayoutInfo
                val itemX = itemInfo.x.toFloat()
                // The item is treated as 1.12 times its width, e.g. x 100, width 200 and gap 25
                // place the panel at 100 + 224 + 25 = 349.
                var marginLeft = (itemInfo.width * 1.12f + itemX + gap).toInt()
                val rightEdge = layout.width + marginLeft
                AppHelper.instance
                // Flip the popup to the item's left side when it would leave the screen
                if (rightEdge > AppStateManager.current().screenWidth) {
                    // On the left side the panel's right edge sits one gap before the item's left
                    // edge.
                    marginLeft = itemInfo.x - gap - layout.measuredWidth
                    (dialog.binding as AppMoveDialogBinding).leftArrow.visibility = 8
                    (dialog.binding as AppMoveDialogBinding).rightArrow.visibility = 0
                } else {
                    (dialog.binding as AppMoveDialogBinding).leftArrow.visibility = 0
                    (dialog.binding as AppMoveDialogBinding).rightArrow.visibility = 8
                }
                params.leftMargin = marginLeft
                layout.layoutParams = params
                val itemY = itemInfo.y.toDouble()
                val scaledHeight = (itemInfo.height * 1.12f).toDouble()
                // The top margin centers the panel on 0.754 of the scaled item height, e.g. y 50,
                // height 200 and panel 100 give (224 * 0.754 - 100) / 2 + 50 = 84.
                params.topMargin = ((scaledHeight * 0.754 - layout.measuredHeight) / 2.0 + itemY).toInt()
                layout.visibility = 0
            }
        }
    }
}

private val AnchorInfo.left: Int get() = x

private val AppMoveDialogBinding.leftArrow get() = leftView

private val AppMoveDialogBinding.rightArrow get() = rightView
