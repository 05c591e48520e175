/*
 * When run, requests focus on its view. Every mode leads to the same requestFocus call, and mode 2
 * also reads HomeActivity.START_POSITION first.
 */
package app.util

import android.view.View
import com.selvelix.app.filemanager.ui.home.HomeActivity

class FocusRunnable(
    val mode: Int,
    val view: View
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                view.requestFocus()
            }

            1 -> {
                view.requestFocus()
            }

            2 -> {
                val dpad = HomeActivity.START_POSITION
                view.requestFocus()
            }

            else -> {
                view.requestFocus()
            }
        }
    }
}
