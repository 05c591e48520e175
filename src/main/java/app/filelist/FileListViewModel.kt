/*
 * Starts category-specific loading of file details for a device, and holds the file list that the
 * directory scanners post. Each device path gets one FileInfoLoader, kept in
 * FileInfoDispatcher.callbacks and reused on later calls. The loader receives the cache, adapter,
 * fetch block and cleanup object that match the file's category.
 */
package app.filelist

import androidx.lifecycle.MutableLiveData
import ansh0.ehgo4.ex1k8.filemanager.model.DeviceInfo
import app.browser.CallbackAdapter
import app.browser.FileInfoCallback
import app.browser.FileInfoLoader
import app.browser.MusicCleanup
import app.browser.MusicFetchBlock
import app.browser.PictureCleanup
import app.browser.PictureFetchBlock
import app.browser.VideoCleanup
import app.browser.VideoFetchBlock
import app.fileinfo.FileInfo
import app.fileinfo.dispatch.FileInfoDispatcher
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class FileListViewModel: BaseViewModel() {

    /**
     * ScanAndSort and ScanDirectory set this from their own threads with postValue. The type
     * allows null, but those callers always post a list, possibly empty.
     */
    val fileLiveData = MutableLiveData<MutableList<FileInfo>?>()

        fun loadFilesByCategory(
            deviceInfo: DeviceInfo,
            fileInfo: FileInfo,
            callback: FileInfoCallback
        ) {
            // one loader, with its own named scope, per device
            val loader = FileInfoDispatcher.callbacks.getOrPut(deviceInfo.path) {
                // SupervisorJob keeps one failed fetch from cancelling the loader's other jobs.
                // Nothing here cancels this scope, so it lasts as long as the map entry does.
                FileInfoLoader(CoroutineScope(
                    Dispatchers.IO + SupervisorJob() + CoroutineName(deviceInfo.path)))
            }
            // A null category, or a type other than these three strings, matches no branch, so
            // nothing is fetched and the callback is never called.
            when (fileInfo.category?.type) {
                "video" -> {
                    // The three branches differ only in the loader cache, the integer given to
                    // CallbackAdapter, and the category's fetch and cleanup objects.
                    loader.fetchFileInfo(
                        fileInfo,
                        callback,
                        loader.videoCache,
                        CallbackAdapter(callback, 2),
                        VideoFetchBlock(loader, deviceInfo.path, fileInfo),
                        VideoCleanup(fileInfo)
                    )
                }
                "picture" -> {
                    loader.fetchFileInfo(
                        fileInfo,
                        callback,
                        loader.pictureCache,
                        CallbackAdapter(callback, 0),
                        PictureFetchBlock(loader, deviceInfo.path, fileInfo),
                        PictureCleanup(fileInfo)
                    )
                }
                "music" -> {
                    loader.fetchFileInfo(
                        fileInfo,
                        callback,
                        loader.musicCache,
                        CallbackAdapter(callback, 1),
                        MusicFetchBlock(loader, deviceInfo.path, fileInfo),
                        MusicCleanup(fileInfo)
                    )
                }
            }
        }

}
