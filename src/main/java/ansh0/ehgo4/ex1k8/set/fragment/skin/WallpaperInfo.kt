/*
 * Wraps a list of wallpaper picture strings and names the default wallpaper.
 */
package ansh0.ehgo4.ex1k8.set.fragment.skin

data class WallpaperInfo(val picList: List<String>) {
    companion object {
        // 默认壁纸标识
        const val DEFAULT_WALLPAPER = "default"
    }
}
