package app.task

import ansh0.ehgo4.ex1k8.appstore.bgdownload.JalvaTraRoot

/** A posted action on [target]: kind 5 closes the background download dialog of a JalvaTraRoot page. */
class PostedAction(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (target as JalvaTraRoot).jalvaTraDialog.dismiss()
        }
    }
}
