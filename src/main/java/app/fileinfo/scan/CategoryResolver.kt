package app.fileinfo.scan

import java.io.File

object CategoryResolver {
    private val categories = listOf(
        FileCategory("apk", listOf("apk")),
        FileCategory("video", listOf("mp4", "mkv", "avi", "ts", "mov", "flv", "wmv", "rmvb", "3gp", "m4v", "mpg", "mpeg", "webm")),
        FileCategory("picture", listOf("jpg", "jpeg", "png", "gif", "bmp", "webp")),
        FileCategory("music", listOf("mp3", "wav", "flac", "aac", "ogg", "m4a", "wma", "ape")),
        FileCategory("txt", listOf("txt")),
        FileCategory("pdf", listOf("pdf")),
        FileCategory("docx", listOf("doc", "docx")),
        FileCategory("xlsx", listOf("xls", "xlsx")),
        FileCategory("ppt", listOf("ppt", "pptx"))
    )
    private val none = FileCategory("none", emptyList())
    private val folder = FileCategory("FOLDER", emptyList())
    private val other = FileCategory("other", emptyList())
    private val documents = SpecialCategory("txt")

    /**
     * A tab key ("none", "apk", "video", "picture", "music", "txt" = every document) gives its
     * category; any other value is a path, typed by being a folder or by its extension.
     */
    fun resolve(key: String?): FileCategory {
        if (key == null || key == none.type) return none
        if (key == documents.type) return documents
        categories.firstOrNull { it.type == key }?.let { return it }
        if (File(key).isDirectory) return folder
        return categories.firstOrNull { it.matches(key) } ?: other
    }
}
