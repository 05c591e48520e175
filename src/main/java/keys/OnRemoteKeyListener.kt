package keys

import android.view.View

/** Told of a remote key on the search view's keyboard by code; true consumes it. */
interface OnRemoteKeyListener {
    fun onRemoteKey(code: Int, view: View): Boolean
}
