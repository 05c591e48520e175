package app.fileinfo.scan

import app.fileinfo.FileInfo
import java.io.File

object FileScanHelper {
    /** The entries of dir, or null when it cannot be read. */
    fun list(dir: File): Array<File>? = dir.listFiles()

    fun toInfo(file: File): FileInfo {
        val category = CategoryResolver.resolve(file.absolutePath)
        val size = if (file.isDirectory) (file.list()?.size ?: 0).toLong() else file.length()
        return FileInfo(
            file.absolutePath, size, category, file.absolutePath, file.lastModified(),
            if (file.isDirectory) 1 else 0
        )
    }
}
