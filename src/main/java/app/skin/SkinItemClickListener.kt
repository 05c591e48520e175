/*
 * One click listener with two behaviours, chosen by the order of the constructor arguments. (item,
 * adapter) deletes a wallpaper: it removes the item's file and publishes a copy of
 * WallpaperFiles.wallpaperState without that item. (adapter, item) collects every row's absolute
 * path and opens PhotoPreviewDialog at the clicked row's position.
 */
package app.skin

import android.view.View
import app.wallpaper.WallpaperItem
import app.util.DeviceUtils

class SkinItemClickListener : View.OnClickListener {

    constructor(item: Any?, adapter: AlbumPhotoAdapter) : super() {
        this.item = item
        this.adapter = adapter
        type = 0
    }

    constructor(adapter: AlbumPhotoAdapter, item: Any?) : super() {
        this.adapter = adapter
        this.item = item
        type = 1
    }

    private val type: Int

    private val item: Any?
    private val adapter: AlbumPhotoAdapter

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // A delete click on any item that is not a WallpaperItem does nothing.
                if (item is WallpaperItem) {
                    DeviceUtils.deleteRecursively((item as WallpaperItem).file)
                    val list = ArrayList<Any>()
                    WallpaperFiles.wallpaperState.let {
                        // A null or empty state is left untouched. Otherwise the filtered copy is
                        // assigned as the new value instead of the current list being changed.
                        if (!it.value.isNullOrEmpty()) {
                            list.addAll(it.value as Collection<Any>)
                            // remove drops only the first element equal to item.
                            list.remove(item)
                            WallpaperFiles.wallpaperState.value = list
                        }
                    }
                }
            }

            else -> {
                val list = ArrayList<String>()
                for (i in 0 until adapter.itemCount) {
                    // Every row must be a WallpaperItem, or this cast throws.
                    val photo = adapter.getItem(i) as WallpaperItem
                    list.add(photo.file.absolutePath)
                }
                // item must not be null, or the assertion throws. Its index becomes startPosition,
                // so clicking the third row gives 2.
                val position = adapter.getPosition(item!!)
                // 设置当前图片
                val dialog = PhotoPreviewDialog()
                dialog.photoPaths = list
                dialog.mode = 2
                dialog.startPosition = position
                dialog.show(
                    adapter.activity.supportFragmentManager,
                    "PreviewSkinDialog"
                )
            }
        }
    }
}
