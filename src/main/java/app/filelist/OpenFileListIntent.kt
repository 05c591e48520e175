/*
 * Fills an Intent that opens FileListActivity on a clicked entry's path, with the fragment's
 * device and tab info; the item must be a FileInfo or the cast throws.
 */
package app.filelist

import android.content.Context
import android.content.Intent
import app.fileinfo.FileInfo
import ansh0.ehgo4.ex1k8.filemanager.ui.file.FileListActivity

class OpenFileListIntent(
    private val context: Context,
    private val fragment: FileListFragment,
    private val item: Any?
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.setClass(
            context, FileListActivity::class.java
        )
        intent.putExtra("device_info", fragment.deviceInfo)
        intent.putExtra("tab_info", fragment.tabInfo)
        intent.putExtra("path", (item as FileInfo).path)
    }
}
