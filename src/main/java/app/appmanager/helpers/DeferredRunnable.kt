package app.appmanager.helpers

import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment

/**
 * Kind 0: after a list refresh that added a group, scrolls the app grid near the end of the list.
 * target and argument are cast to the fragment and the list.
 */
class DeferredRunnable(private val kind:Int,private val target:Any,private val argument:Any):Runnable {
    override fun run() {
        when(kind) {
            0->  {
                val appFragment = target as AppManagerFragment
                val updates = argument as List<*>
                // Example: with 5 updates this scrolls to position 3. The pending flag is cleared
                // only after the scroll has been requested.
                appFragment.appItemCallback.scrollToPosition(updates.size-2)
                appFragment.scrollPending=false

            }
        }
    }
}
