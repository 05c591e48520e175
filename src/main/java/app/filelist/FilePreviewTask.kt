/*
 * Fills the fragment's preview panel for a grid row, reading its target from position and item. It
 * does nothing unless position is non-negative, the fragment is still reachable, the item is a
 * FileInfo and the row differs from fragment.currentPosition. It then removes the previous
 * dispatcher callback, records the new item, and branches on the category type. Pictures, music
 * and video register a fresh callback through loadFilesByCategory and store it as pendingRecord.
 * Other types show a static icon with no callback.
 */
package app.filelist

import android.view.View
import app.databinding.FileTabBinding2
import app.fileinfo.dispatch.FileInfoDispatcher
import app.fileinfo.FileInfo
import app.maintenance.ImageBindingAdapter
import ansh0.ehgo4.ex1k8.R
import java.io.File
import java.lang.ref.WeakReference

class FilePreviewTask(private val fragmentRef: WeakReference<FileListFragment?>) : Runnable {
    /**
     * -1 means nothing to preview; clearPreview writes -1 and null here.
     */
    var position: Int = -1
    var item: Any? = null

    override fun run() {
        if (position >= 0) {
            val fragment = fragmentRef.get()
            if (fragment != null) {
                // Both fields are read once, so the checks and the work below use the same pair
                // even if they are reassigned.
                val position = position
                val item = item
                // If focus returns to row 3 while row 3 is already previewed, nothing reloads.
                if (item is FileInfo && position != fragment.currentPosition) {
                    (fragment.binding as FileTabBinding2).iconView.setImageBitmap(null)
                    (fragment.binding as FileTabBinding2).tabState = item
                    fragment.currentPosition = position

                    // The removal uses the old currentItem, so it must come before currentItem is
                    // overwritten below.
                    fragment.pendingRecord?.let { fileInfoCallback ->
                        FileInfoDispatcher.removeCallback(
                            fragment.deviceInfo!!,
                            fragment.currentItem!!,
                            fileInfoCallback
                        )
                        fragment.pendingRecord = null
                    }

                    fragment.currentItem = item

                    when (item.category?.type) {
                        "picture" -> {

                            (fragment.binding as FileTabBinding2).subtitleView.visibility =
                                View.VISIBLE
                            fragment.showFileInfoPanel()

                            (fragment.binding as FileTabBinding2).countView.text =
                                String.format(fragment.getString(R.string.string_sub_num), item.size)

                            // Stored before the load starts, so clearPreview or the next run can
                            // remove it from the dispatcher.
                            fragment.pendingRecord = PictureInfoCallback(fragment)
                            val dInfo = fragment.deviceInfo!!
                            val callback = fragment.pendingRecord!!
                            val model = fragment.viewModel as FileListViewModel
                            model.loadFilesByCategory(dInfo, item, callback)

                            (fragment.binding as FileTabBinding2).iconView.run {
                                // Pictures show the file's own image, not a type icon.
                                ImageBindingAdapter.loadImage(this, File(item.path))
                            }
                        }
                        "music" -> {

                            (fragment.binding as FileTabBinding2).container.visibility =
                                View.INVISIBLE
                            (fragment.binding as FileTabBinding2).subtitleView.visibility =
                                View.VISIBLE
                            (fragment.binding as FileTabBinding2).countView.text =
                                String.format(fragment.getString(R.string.string_sub_num), item.size)
                            fragment.pendingRecord = FileCountCallback(fragment, item, 1)

                            val model = fragment.viewModel as FileListViewModel
                            val dInfo = fragment.deviceInfo!!
                            val callback = fragment.pendingRecord!!
                            model.loadFilesByCategory(dInfo, item, callback)
                        }
                        "video" -> {
                            (fragment.binding as FileTabBinding2).container.visibility =
                                View.GONE
                            fragment.pendingRecord = FileCountCallback(fragment, item, 0)

                            val model = fragment.viewModel as FileListViewModel
                            val dInfo = fragment.deviceInfo!!
                            val callback = fragment.pendingRecord!!
                            model.loadFilesByCategory(dInfo, item, callback)
                        }
                        else -> {
                            (fragment.binding as FileTabBinding2).countView.text =
                                String.format(fragment.getString(R.string.string_sub_num), item.size)

                            // The check is case-sensitive, unlike the lowercase types above; only
                            // "FOLDER" hides the subtitle.
                            if (item.category?.type == "FOLDER") {
                                (fragment.binding as FileTabBinding2).subtitleView.visibility =
                                    View.GONE
                            } else {
                                (fragment.binding as FileTabBinding2).subtitleView.visibility =
                                    View.VISIBLE
                            }

                            fragment.showFileInfoPanel()
                            (fragment.binding as FileTabBinding2).iconView.run {
                                // Loads the item's icon path, not the file's contents.
                                ImageBindingAdapter.loadIcon(this, item.iconPath, 0)
                            }
                        }
                    }
                }
            }
        }
    }
}
