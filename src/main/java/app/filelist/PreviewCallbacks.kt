/*
 * Writes media details under the file list's preview when a FileInfoCallback reports. Each
 * callback holds its fragment weakly and drops the result if the fragment is gone or the focused
 * item has changed. sizeText builds "WxH" plus a PPI label.
 */
package app.filelist

import ansh0.ehgo4.ex1k8.filemanager.data.PPI
import app.browser.CacheBuilder
import app.browser.FileInfoCallback
import app.databinding.FileTabBinding2
import app.fileinfo.FileInfo
import java.lang.ref.WeakReference

/** Shows a picture's size and resolution class under the preview. */
class PictureInfoCallback(fragment: FileListFragment) : FileInfoCallback {
    private val fragmentRef = WeakReference(fragment)

    override fun onFileInfo(fileInfo: FileInfo, info: CacheBuilder) {
        val fragment = fragmentRef.get() ?: return
        if (fragment.currentItem != fileInfo) return
        (fragment.binding as FileTabBinding2).subtitleView.text = sizeText(info)
    }
}

/** Shows the duration of the focused music (kind 1) or video (kind 0), with a video's size. */
class FileCountCallback(fragment: FileListFragment, private val item: FileInfo, private val kind: Int) : FileInfoCallback {
    private val fragmentRef = WeakReference(fragment)

    override fun onFileInfo(fileInfo: FileInfo, info: CacheBuilder) {
        val fragment = fragmentRef.get() ?: return
        // Compares against the item captured at construction, not the fileInfo argument as
        // PictureInfoCallback does.
        if (fragment.currentItem != item) return
        // Milliseconds rounded down to whole seconds: 3725000 gives 3725, shown as 01:02:05.
        val seconds = info.duration / 1000
        val duration = String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        (fragment.binding as FileTabBinding2).subtitleView.text =
            if (kind == 0 && info.width > 0) "$duration  ${sizeText(info)}" else duration
    }
}

private fun sizeText(info: CacheBuilder): String {
    val pixels = info.width * info.height
    // The first PPI whose range holds the pixel count supplies the label; with none, only the
    // dimensions show.
    val ppi = PPI.values().firstOrNull { pixels in it.range }
    return "${info.width}x${info.height}" + (ppi?.let { " ${it.text}" } ?: "")
}
