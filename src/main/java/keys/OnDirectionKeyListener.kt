package keys

import android.view.View

/** Told when focus would leave a view across its border (1 left, 2 top, 3 right); true consumes the key. */
interface OnDirectionKeyListener {
    fun onDirectionKey(code: Int, view: View): Boolean
}

/** Told of the remote's keys a view passes on; true consumes the key. */
interface OnRemoteKeyListener {
    fun onRemoteKey(code: Int, view: View): Boolean
}
