package app.fileinfo.scan

/**
 * A file type: type is the key the tabs, the click handlers and the icons switch on.
 */
open class FileCategory(val type: String, val extensions: List<String>) {
    open fun matches(path: String): Boolean =
        extensions.any { path.endsWith(".$it", ignoreCase = true) }

    /** The media kind the preview switches on ("video", "music", "picture"): the type itself. */
    fun mediaType(): String = type
}

/**
 * A tab that gathers the files of every category in ScanCategories.list.
 */
class SpecialCategory(type: String) : FileCategory(type, emptyList()) {
    override fun matches(path: String): Boolean =
        ScanCategories.list.any { CategoryResolver.resolve(it).matches(path) }
}
