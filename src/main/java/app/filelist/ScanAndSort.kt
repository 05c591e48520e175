/*
 * Lists a directory through FileScanner for the given category and sorts the entries with
 * SortComparator(5). It posts the list, even when empty, to the view model's fileLiveData, and run
 * returns whether anything was found.
 */
package app.filelist

import ansh0.ehgo4.ex1k8.filemanager.model.DeviceInfo
import app.fileinfo.scan.FileCategory
import app.fileinfo.scan.FileScanner
import app.sort.SortComparator
import java.io.File

class ScanAndSort(
    private val storage: FileCategory,
    private val deviceInfo: DeviceInfo,
    private val path: String,
    private val viewModel: FileListViewModel
) {

    fun run(): Boolean {
        val current = File(path)

        val files = FileScanner
            .listFiles(deviceInfo, current, storage)
            .toMutableList()

        if (files.size > 1) {
            files.sortWith(SortComparator(5))
        }

        viewModel.run {
            fileLiveData.postValue(files)
        }
        return files.isNotEmpty()
    }

}
