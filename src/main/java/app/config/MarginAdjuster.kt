/*
 * Positions a popup view beside an anchor rectangle and shows the arrow that points back at the
 * anchor. run places the view to the right of the scaled anchor width, or to its left when the
 * right-side placement would pass the screen width. It then centres the view vertically against a
 * scaled band of the anchor height and makes it visible. Mode 0 uses a 10 dp gap and every other
 * mode a 25 dp gap; the arithmetic is otherwise the same. Measured sizes are read, so the view
 * must already be measured, and the fragment's binding must be an ArrowBinding.
 */
package app.config

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppHelper
import app.databinding.ArrowBinding
import app.core.AppStateManager

class MarginAdjuster(
    private val anchorView: LinearLayout,
    private val fragment: OperationDialogFragment,
    private val position: AnchorRect,
    private val mode: Int
) : Runnable {
    override fun run() {
        val targetViewBg = position
        val broadcastWorker = fragment
        val targetCmd = anchorView
        when (mode) {
            0 -> {
                val addrPrefix = targetCmd.layoutParams as ConstraintLayout.LayoutParams


                val context = broadcastWorker.requireContext()
                val offset =
                    (TypedValue.applyDimension(1, 10.0f, context.resources.displayMetrics) + 0.5f).toInt()
                // Right-side placement: with x 100, width 200 and a 15 px gap, leftMargin is 100 +
                // 224 + 15 = 339.
                var leftMargin = (targetViewBg.x + (targetViewBg.width * 1.12f) + offset).toInt()
                val viewWidth = targetCmd.width

                val widthScale = viewWidth + leftMargin
                AppHelper.ensureInitialized()
                // Place the view on the left of the anchor when it would overflow the screen
                if (widthScale > AppStateManager.instance.screenWidth) {
                    // The overflow test uses width, but the left placement uses measuredWidth.
                    // With x 1600, a 300 px view and a 1920 px screen, 1839 + 300 exceeds 1920, so
                    // leftMargin becomes 1600 - 15 - 300 = 1285 and the right arrow shows.
                    leftMargin = (targetViewBg.x - offset) - targetCmd.measuredWidth
                    (broadcastWorker.binding as ArrowBinding).arrowLeft.visibility = View.GONE
                    (broadcastWorker.binding as ArrowBinding).arrowRight.visibility = View.VISIBLE
                } else {
                    (broadcastWorker.binding as ArrowBinding).arrowLeft.visibility = View.VISIBLE
                    (broadcastWorker.binding as ArrowBinding).arrowRight.visibility = View.GONE
                }
                addrPrefix.leftMargin = leftMargin

                targetCmd.layoutParams = addrPrefix
                // Vertical centring: y 200, height 100 and a measured height of 50 give 200 +
                // (84.448 - 50) / 2 = 217.224, truncated to 217.
                var wifiSettingAdjust =
                    (targetViewBg.y.toDouble() + (((targetViewBg.height * 1.12f).toDouble() * 0.754) - targetCmd.measuredHeight.toDouble()) / 2.0).toInt()
                addrPrefix.topMargin = wifiSettingAdjust
                targetCmd.visibility = View.VISIBLE
            }

            else -> {
                val layoutParams = targetCmd.layoutParams as ConstraintLayout.LayoutParams

                var leftMargin = targetViewBg
                val context = broadcastWorker.requireContext()
                // Every mode other than 0 uses a 25 dp gap, for example 50 px at density 2,
                // against 10 dp in mode 0.
                val offset =
                    (TypedValue.applyDimension(1, 25.0f, context.resources.displayMetrics) + 0.5f).toInt()
                var leftMargin2 = (leftMargin.x + (leftMargin.width * 1.12f) + offset).toInt()
                var viewWidth = targetCmd.width

                val widthScale = viewWidth + leftMargin2
                AppHelper.ensureInitialized()
                // Same overflow rule as mode 0, so the wider gap applies on whichever side the
                // view lands.
                if (widthScale > AppStateManager.instance.screenWidth) {
                    leftMargin2 = (leftMargin.x - offset) - targetCmd.measuredWidth
                    (broadcastWorker.binding as ArrowBinding).arrowLeft.visibility = View.GONE
                    (broadcastWorker.binding as ArrowBinding).arrowRight.visibility = View.VISIBLE
                } else {
                    (broadcastWorker.binding as ArrowBinding).arrowLeft.visibility = View.VISIBLE
                    (broadcastWorker.binding as ArrowBinding).arrowRight.visibility = View.GONE
                }
                layoutParams.leftMargin = leftMargin2

                targetCmd.layoutParams = layoutParams
                var wifiSettingAdjust =
                    (leftMargin.y.toDouble() + (((leftMargin.height * 1.12f).toDouble() * 0.754) - targetCmd.measuredHeight.toDouble()) / 2.0).toInt()
                layoutParams.topMargin = wifiSettingAdjust
                targetCmd.visibility = View.VISIBLE
            }
        }
    }
}
