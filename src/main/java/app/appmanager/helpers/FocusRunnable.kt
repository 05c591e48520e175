/*
 * Runs focus work for AppManagerFragment. Kind 0 clears the fragment's focus state once nothing
 * inside its root view holds focus. Any other kind moves focus to the row of host.pendingPackage,
 * which ItemClickListener records after it launches an app.
 */
package app.appmanager.helpers

import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment

class FocusRunnable(private val kind:Int,private val fragment:AppManagerFragment):Runnable {
    override fun run() {
        val host = fragment
        when(kind) {
            0 -> {
                // binding is only read once the view exists, so a run after the view is gone does
                // nothing.
                if (host.isViewCreate()) {
                    val binding = host.binding

                    val rootView = binding.root
                    val focusedChild = rootView.findFocus()
                    if (focusedChild == null) {
                        host.setFocusState(false)
                    }
                }
            }

            else -> {
                val apps =
                    (host.viewModel as AppManagerViewModel).appsLiveData.value

                // Position of the pending package, falling back to the first item
                val found =
                    if (apps != null) {
                        // index stops at the first AppBean whose pkgName matches; with no match it
                        // ends equal to apps.size and becomes -1, then 0. Example: with apps [A,
                        // B, C], pending B gives 1, and pending D gives 3, then -1, then 0.
                        var index = 0
                        for (item in apps) {
                            if (item is AppBean && item.pkgName == host.pendingPackage) {
                                break
                            }
                            index++
                        }
                        if (index == apps.size) -1 else index
                    } else 0
                val position = if (found != -1) found else 0

                // The holder is null when that row is not laid out, and then no focus is
                // requested.
                val holder = host.binding.appList.findViewHolderForAdapterPosition(position)
                if (holder != null) {
                    if (holder.itemView.isFocusable) {
                        holder.itemView.requestFocus()
                    }
                }
                // Positions below columnCount also scroll the outer view to the top, for example
                // positions 0 to 4 when columnCount is 5.
                if (position < AppManagerFragment.columnCount) {
                    host.binding.scrollView.smoothScrollTo(0, 0)
                }
            }
        }
    }
}
