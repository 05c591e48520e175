/*
 * Updates the group dialog's adapter from a new value, chosen by kind. ListSubmit keeps only user
 * apps that are neither groups nor placeholders. Other kinds take the list for the dialog's group
 * name from a map, sort it, keep the group-1001 entry last and restore focus. Results go to the
 * list adapter on large layouts and to the grid adapter otherwise.
 */
package app.appmanager.helpers

import android.widget.Toast
import app.home.HomeDelayedRunnable
import app.ui.callbacks.BaseAppAdapter
import app.sort.SortComparator
import app.util.ToastUtils
import java.util.ArrayList
import ansh0.ehgo4.ex1k8.data.model.AppBean

class AppListUpdater(private val kind: Int, private val dialogFragment: AppGroupDialogFragment) : (Any?) -> Unit {

    companion object {
        const val ListSubmit = 0
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            ListSubmit -> {
                val obj = p1 as List<*>
                val filtered = ArrayList<Any?>()
                for (item in obj) {
                    if (item is AppBean) {
                        if (!item.isSystemApp && !item.isGroup && !item.isPlaceHolder) {
                            filtered.add(item)
                        }
                    }
                }

                val fragment = dialogFragment
                // An empty result closes the dialog with a toast only while isLoaded is false;
                // once loaded, the empty list is submitted instead.
                if (filtered.isEmpty() && !fragment.isLoaded) {
                    ToastUtils.showToast(fragment.requireContext(), 2131886253, Toast.LENGTH_SHORT)
                    fragment.dismissAllowingStateLoss()
                } else {
                    if (fragment.isLarge) {
                        val lazyAdapter = fragment.listAdapter
                        (lazyAdapter.value as BaseAppAdapter).submit(filtered)
                    } else {
                        val lazyAdapter = fragment.gridAdapter
                        (lazyAdapter.value as BaseAppAdapter).submit(filtered)
                    }
                }
            }
            else -> {
                val map = p1 as LinkedHashMap<*, *>
                val fragment = dialogFragment
                val category = fragment.item

                // A missing key closes the dialog, while a key mapped to null returns without
                // closing.
                if (!map.containsKey(category.groupName)) {
                    fragment.dismissAllowingStateLoss()
                    return
                }

                val appList = map[category.groupName] as List<*>?
                if (appList == null) return

                if (appList.isEmpty()) {
                    fragment.dismissAllowingStateLoss()
                    return
                }

                val sortedList = ArrayList<Any?>()
                sortedList.addAll(appList)
                sortedList.sortWith(SortComparator(2))

                // The entry with group id 1001 is kept at the end of the list
                var placeHolderIndex = -1
                for ((index, item) in sortedList.withIndex()) {
                    if ((item as AppBean).groupId == 1001L) {
                        placeHolderIndex = index
                        break
                    }
                }

                // With no 1001 entry, the placeholder bean is appended.
                // Otherwise, unless it is already last, it is swapped with the last entry.
                if (placeHolderIndex == -1) {
                    sortedList.add(fragment.placeholderBean)
                } else if (placeHolderIndex != sortedList.lastIndex) {
                    // Example: with the 1001 entry at index 1 of four entries, indices 1 and 3
                    // swap, so the former last entry moves to index 1 and the sort order is broken
                    // there.
                    java.util.Collections.swap(sortedList, placeHolderIndex, sortedList.lastIndex)
                }

                val adapter = if (fragment.isLarge) {
                    fragment.listAdapter
                } else {
                    fragment.gridAdapter
                }
                (adapter.value as BaseAppAdapter).submit(sortedList)

                // After loading, focus is restored only while isSelected is true; before loading,
                // it is always attempted.
                if (fragment.isLoaded && !fragment.isSelected) return

                // If the focused index is the last slot and an item is selected, focus moves up
                // one, so size 5 and focus 4 give 3.
                val focusPosition = if (fragment.focusedPosition == sortedList.size - 1 && fragment.isSelected) {
                    sortedList.size - 2
                } else {
                    fragment.focusedPosition
                }

                // A value of -1 means no focus to restore; otherwise focus is applied 50 ms later
                // through the recycler view's queue.
                if (focusPosition != -1) {
                    fragment.binding.recyclerView.postDelayed(HomeDelayedRunnable(focusPosition, 1, fragment), 50L)
                }
            }
        }
    }
}
