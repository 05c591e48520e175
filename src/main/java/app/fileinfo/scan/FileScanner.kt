/*
 * Builds a list of FileInfo for a folder. For category "none" it returns only the folder's direct
 * children, files and directories alike. For any other category it walks the folder recursively
 * and collects only files whose absolute path the category matches.
 */
package app.fileinfo.scan

import ansh0.ehgo4.ex1k8.filemanager.model.DeviceInfo
import app.fileinfo.FileInfo
import java.io.File

object FileScanner {

    fun listFiles(deviceInfo: DeviceInfo, folder: File, category: FileCategory): ArrayList<FileInfo> {
        val result = ArrayList<FileInfo>()
        if (category.type == "none") {
            FileScanHelper.list(folder)?.forEach { child ->
                if (child != null) {
                    result.add(FileScanHelper.toInfo(child))
                }
            }
        } else {
            // The folder itself counts as depth 1. Files in folder/a/b/c/d (depth 5) are
            // collected, but the contents of folder/a/b/c/d/e are not.
            collectFiles(folder, category, result)
        }
        return result
    }

    private fun collectFiles(
        dir: File,
        category: FileCategory,
        result: ArrayList<FileInfo>,
        depth: Int = 1
    ) {
        // Descends at most five directory levels
        if (depth > 5) {
            return
        }
        val children = FileScanHelper.list(dir)
        // A null or empty listing ends this branch without adding anything.
        if (children.isNullOrEmpty()) {
            return
        }
        for (child in children) {
            if (child != null) {
                if (child.isDirectory) {
                    collectFiles(child, category, result, depth + 1)
                } else if (child.isFile && category.matches(child.absolutePath)) {
                    result.add(FileScanHelper.toInfo(child))
                }
            }
        }
    }
}
