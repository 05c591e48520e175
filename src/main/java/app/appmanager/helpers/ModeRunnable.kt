/*
 * Places a floating LinearLayout panel beside an app item in an AppMoveDialogFragment; only mode 0
 * acts, other modes do nothing. The panel goes right of the item's 1.12-scaled width plus a 10dp
 * gap, or left when that passes the screen width, with the matching arrow shown. Panel sizes must
 * already be measured when run executes.
 */
package app.appmanager.helpers

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import ansh0.ehgo4.ex1k8.MainApplication
import app.core.AppHelper
import app.core.AppStateManager
import app.core.getInstance

class ModeRunnable(
    private val param: Any?,
    private val handler: Any?,
    private val context: Any?,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val panel = param as LinearLayout
                val layoutParams = panel.layoutParams as ConstraintLayout.LayoutParams
                val dialogFragment = handler as AppMoveDialogFragment
                val context = dialogFragment.requireContext()

                // Unit 1 is COMPLEX_UNIT_DIP, so this is 10dp in pixels, rounded by adding 0.5
                // before truncating.
                val offset = (TypedValue.applyDimension(
                    1,
                    10.0f,
                    context.resources.displayMetrics
                ) + 0.5f).toInt()

                val itemInfo = this.context as AppItemLayoutInfo

                // E.g. x=100, width=200, offset=20 gives 100+224+20=344; the right edge is 344
                // plus the panel width.
                val calcLeft = (itemInfo.x.toFloat() + (itemInfo.width * 1.12f) + offset).toInt()
                val right = calcLeft + panel.width

                val app = MainApplication.getInstance()
                AppHelper.ensureInitialized()

                // 获取屏幕宽度
                val screenWidth = AppStateManager.getInstance().screenWidth

                var finalLeft = calcLeft

                // Overflow moves the panel left of the item: x=1700, offset=20, measuredWidth=300
                // gives a left margin of 1380.
                if (right > screenWidth) {
                    finalLeft = itemInfo.x - offset - panel.measuredWidth
                    dialogFragment.binding.arrowLeft.visibility = View.GONE
                    dialogFragment.binding.arrowRight.visibility = View.VISIBLE
                } else {
                    dialogFragment.binding.arrowLeft.visibility = View.VISIBLE
                    dialogFragment.binding.arrowRight.visibility = View.GONE
                }

                layoutParams.leftMargin = finalLeft
                panel.layoutParams = layoutParams

                val top = itemInfo.y.toDouble()
                val scaledHeight = (itemInfo.height * 1.12f).toDouble()
                val panelHeight = panel.measuredHeight.toDouble()
                val divisor = 2.0

                // E.g. y=100, height=200, panelHeight=100: 224*0.754=168.9, minus 100, halved is
                // 34.4, so topMargin is 134.
                layoutParams.topMargin = (top + (((scaledHeight * 0.754) - panelHeight) / divisor)).toInt()
                panel.visibility = View.VISIBLE
            }
        }
    }
}
