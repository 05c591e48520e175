/*
 * Moves the adapter's selection to the row whose file path equals an emitted path, and refreshes
 * both the old row and the new one. Paths that are empty, start with http or match no row reset
 * selectedPosition to -1.
 */
package app.skin

import app.wallpaper.WallpaperItem

class SelectPhotoByPath(
    adapter: AlbumPhotoAdapter,
) {
    private val adapterRef: AlbumPhotoAdapter = adapter

    fun select(path: String?) {
        val adapter = adapterRef
        // 路径为空或为网络地址时清除选中
        if (path.isNullOrEmpty() || path.startsWith("http")) {
            adapter.notifyItemChanged(adapter.selectedPosition)
            adapter.notifyItemChanged(-1)
            adapter.selectedPosition = -1
            return
        }
        // 从已有列表取选中项
        for (i in 0 until adapter.itemCount) {
            // Throws ClassCastException if any item is not a WallpaperItem.
            val photo: WallpaperItem = adapter.getItem(i) as WallpaperItem
            // Paths must match exactly as absolute paths, and the first match wins: if rows 2 and
            // 5 share a path, row 2 is selected.
            if (path == photo.file.absolutePath) {
                // The previous row is refreshed before selectedPosition moves to i, so it can
                // redraw without its mark.
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.notifyItemChanged(i)
                adapter.selectedPosition = i
                return
            }
        }
        // 否则
        adapter.notifyItemChanged(adapter.selectedPosition)
        adapter.notifyItemChanged(-1)
        adapter.selectedPosition = -1
    }
}
