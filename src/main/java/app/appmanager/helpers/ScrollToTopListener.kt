/*
 * Handles focus changes for list rows by position. When a row gains focus near the start of the
 * list, the outer scroll view smooth-scrolls to the top. Both index values run the same code, and
 * every call returns false.
 */
package app.appmanager.helpers

import android.view.View
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment
import app.databinding.AppManagerBaseBinding

class ScrollToTopListener(private val index:Int,private val fragment:AppManagerFragment): (View, Boolean, Int) -> Boolean {
    override fun invoke(v: View, hasFocus: Boolean,absoluteAdapterPosition: Int): Boolean {
        when(index) {
            0-> {
                // Scrolls to the top only when focus lands before AppManagerFragment.columnCount and there
                // is no sub-app list to show above.
                if (hasFocus && absoluteAdapterPosition < AppManagerFragment.columnCount) {
                    // Any null link in this chain counts as no sub-app list, so the scroll still
                    // happens.
                    val source = fragment.homeViewModel?.homeInfoReadonly?.value?.subAppList
                    if (source == null || source.isEmpty()) {
                        (fragment.binding as AppManagerBaseBinding).scrollView.smoothScrollTo(0, 0)
                    }
                }
                return false
            }
            else-> {
                // Same check as index 0.
                if (hasFocus && absoluteAdapterPosition < AppManagerFragment.columnCount) {
                    val source = fragment.homeViewModel?.homeInfoReadonly?.value?.subAppList
                    if (source == null || source.isEmpty()) {
                        (fragment.binding as AppManagerBaseBinding).scrollView.smoothScrollTo(0, 0)
                    }
                }
                return false
            }
        }
    }
}
