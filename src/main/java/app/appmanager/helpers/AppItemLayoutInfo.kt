package app.appmanager.helpers

/**
 * Where a tile sits on screen when its operation dialog opens: the dialog places its copy of the
 * tile at (leftMargin, topMargin) and its buttons beside it. isBanner is true for the wide tiles.
 */
data class AppItemLayoutInfo(
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val isBanner: Boolean,
) {
    val leftMargin: Int get() = x
    val topMargin: Int get() = y
}
