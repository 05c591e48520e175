package app.appmanager.helpers

import androidx.lifecycle.Observer

/**
 * Hands each LiveData value to a one-argument callback. The kind told the merged lambdas apart;
 * every kind does the same.
 */
class LiveDataObserver(private val callback: (Any?) -> Any?, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
