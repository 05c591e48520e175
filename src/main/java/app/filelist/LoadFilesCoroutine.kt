package app.filelist

import app.fileinfo.FileInfo
import app.fileinfo.scan.CategoryResolver
import app.fileinfo.scan.FileScanner
import app.fileinfo.scan.ScanCategories
import app.sort.SortComparator
import ansh0.ehgo4.ex1k8.filemanager.model.DeviceInfo
import java.io.File

/**
 * Gathers the files under fp for every category in ScanCategories.list, sorts them with
 * SortComparator(4), then posts the reversed list to fileLiveData. Returns whether any file was
 * found.
 */
suspend fun loadFiles(
    vm: FileListViewModel, di: DeviceInfo, fp: String
): Boolean {

    val items = mutableListOf<FileInfo>()
    for (topCategory in ScanCategories.list) {
        val c = CategoryResolver.resolve(topCategory)

        items.addAll(
            FileScanner.listFiles(
                di, File(fp), c
            )
        )
    }
    if (items.size > 1) {
        items.sortWith(SortComparator(4))
    }
    // postValue lets the list be published from a background coroutine.
    vm.fileLiveData.postValue(
        items.reversed().toMutableList()
    )

    return items.isNotEmpty()
}
