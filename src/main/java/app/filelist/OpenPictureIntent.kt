/*
 * Fills an Intent for ShowPictureActivity with the device info, the clicked entry's path and the
 * paths of the picture entries in items.
 */
package app.filelist

import android.content.Context
import android.content.Intent
import app.fileinfo.FileInfo
import ansh0.ehgo4.ex1k8.filemanager.ui.picture.ShowPictureActivity

class OpenPictureIntent(
    private val context: Context,
    private val fragment: FileListFragment,
    private val items: List<FileInfo>,
    private val item: Any?
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.setClass(
            context,
            ShowPictureActivity::class.java
        )
        intent.putExtra("device_info", fragment.deviceInfo)

        // Only entries whose category type is "picture" are listed, in the order of items; other
        // files are left out.
        intent.putStringArrayListExtra(
            "pictures",
            ArrayList(items
                .filter { it.category?.type == "picture" }.map { it.path })
        )
        intent.putExtra("path", (item as FileInfo).path)
    }
}
