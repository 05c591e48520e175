package keys

import android.view.View

/** Told when a direction key would leave the search view (code 0 left, 1 up, 2 right, 3 down); true consumes it. */
interface OnDirectionKeyListener {
    fun onDirectionKey(code: Int, view: View): Boolean
}
