/*
 * Routes callback removal to the FileInfoLoader registered under a device's path. A device with no
 * registered loader is ignored.
 */
package app.fileinfo.dispatch

import ansh0.ehgo4.ex1k8.filemanager.model.DeviceInfo
import app.browser.FileInfoCallback
import app.browser.FileInfoLoader
import app.fileinfo.FileInfo

object FileInfoDispatcher {

    val callbacks = LinkedHashMap<String, FileInfoLoader>()

    fun removeCallback(deviceInfo: DeviceInfo, fileInfo: FileInfo, callback: FileInfoCallback) {
        val path = deviceInfo.path
        val fileInfoLoader = callbacks[path]
        fileInfoLoader?.removeCallback(fileInfo, callback)
    }
}
