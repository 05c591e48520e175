/*
 * Lists one directory, posts its entries to the view model as FileInfo objects, and returns
 * whether any were kept. With category type "none", every non-null entry is kept, whether a
 * directory or a file. Otherwise only regular files whose absolute path the category matches are
 * kept. The result is not sorted, so entries keep the order that FileScanHelper.list returns.
 */
package app.filelist

import ansh0.ehgo4.ex1k8.filemanager.model.DeviceInfo
import app.fileinfo.FileInfo
import app.fileinfo.scan.FileCategory
import app.fileinfo.scan.FileScanHelper
import java.io.File

class ScanDirectory(
    private val storage: FileCategory,
    private val deviceInfo: DeviceInfo,
    private val path: String,
    private val viewModel: FileListViewModel
) {

    fun scan(): Boolean {
        val current = File(path)

        val result = arrayListOf<FileInfo>()
        // "none" keeps every entry; any other category keeps only the files it accepts
        if (storage.type == "none") {
            val root = deviceInfo.path
            val files = FileScanHelper.list(current)
            // A null or empty listing leaves result empty, so an empty list is still posted and
            // scan returns false.
            if (!files.isNullOrEmpty()) {
                files.forEach {
                    if (it != null) {
                        val fileInfo = FileScanHelper.toInfo(it)
                        result.add(fileInfo)
                    }
                }
            }
        } else {
            current.isDirectory
            val files = FileScanHelper.list(current)
            if (!files.isNullOrEmpty()) {
                files.forEach {
                    if (it != null && it.isFile) {
                        if (storage.matches(it.absolutePath)) {
                            val fileInfo = FileScanHelper.toInfo(it)
                            result.add(fileInfo)
                        }
                    }
                }
            }
        }

        viewModel.fileLiveData.postValue(result)
        return result.isNotEmpty()
    }

}
