package app.browser

import app.fileinfo.FileInfo

interface FileInfoCallback {
    /** Called on the main thread with the details read for fileInfo. */
    fun onFileInfo(fileInfo: FileInfo, info: CacheBuilder)
}
