package app.fileinfo

import app.fileinfo.scan.FileCategory

/**
 * One listed file or folder. size is the child count of a folder and the length of a file; order
 * is the modification time and priority puts folders first.
 */
data class FileInfo(
    val path: String,
    val size: Long,
    val category: FileCategory?,
    val iconPath: String,
    val order: Long,
    val priority: Int
) {
    /** The last part of the path, as the file grid shows it. */
    val name: String
        get() = path.substringAfterLast('/')
}
