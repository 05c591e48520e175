/*
 * Supplies ViewPager2 pages that mirror the tabs held by the activity's grid adapter, with one
 * FileListFragment per tab. The page count follows the grid adapter's item count and is 0 when no
 * adapter is set.
 */
package app.browser

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ansh0.ehgo4.ex1k8.filemanager.model.FileTabInfo
import ansh0.ehgo4.ex1k8.filemanager.ui.file.FileBrowserActivity
import app.databinding.DeviceGridBaseBinding
import app.filelist.FileListFragment

class FileTabsAdapter(
    val context: FileBrowserActivity,
    activity: FileBrowserActivity
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        // The binding is cast to DeviceGridBaseBinding, so any other binding type throws
        // ClassCastException here.
        val activity = (context.binding as DeviceGridBaseBinding).gridView
        val adapter = activity.adapter
        return adapter?.itemCount ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        val activity = (context.binding as DeviceGridBaseBinding).gridView
        val adapter = activity.adapter
        if (adapter is FileTabAdapter) {
            // A valid tab gets a fragment with the device info, the tab info, a top margin of zero
            // and an empty path.
            if (position >= 0 && position < adapter.itemCount) {
                val fileTabInfo = adapter.getItem(position) as FileTabInfo
                val deviceInfo = (context.binding as DeviceGridBaseBinding).deviceInfo
                val fileListFragment = FileListFragment()
                val arguments = Bundle().apply {
                    putSerializable("deviceInfo", deviceInfo)
                    putSerializable("tabInfo", fileTabInfo)
                    putInt("marginTop", 0)
                    putString("path", "")
                }
                fileListFragment.arguments = arguments
                return fileListFragment
            }
        }
        // This fallback fragment carries no arguments.
        return FileListFragment()
    }
}
