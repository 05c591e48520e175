package app.callback

import ansh0.ehgo4.ex1k8.appstore.bgdownload.JalvaTraRoot

/**
 * Kind 14: the result of starting the background download's install. When it could not be
 * started the panel shows the error and closes; otherwise the install poll of JalvaTraRoot
 * (started with the page) sees the package arrive.
 */
class ActionCallback(private val kind: Int, private val target: Any) : (Boolean) -> Unit {
    override fun invoke(started: Boolean) {
        if (!started) (target as JalvaTraRoot).showError()
    }
}
