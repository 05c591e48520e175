package app.browser

/**
 * The details read for one file (kind 0 picture, 1 music, 2 video); ready once a fetch block has
 * filled them in. callback is the preview that waits for them.
 */
class CacheBuilder(val kind: Int) {
    var callback: FileInfoCallback? = null
    var ready = false
    var width = 0
    var height = 0
    var duration = 0L
}
