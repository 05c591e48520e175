package app.home4

import com.tv.base.data.search.ApkInfo

/**
 * One icon of the home quick menu: type is the ActivityLauncher page it opens (1 file, 2 search,
 * 3 cast, 4 network, 5 settings, 8 theme, 14 speed-up, 16 wallpaper, 20 theme lock); apkInfo is
 * the app the cast item launches or downloads.
 */
data class QuickMenuItem(
    var label: String,
    val type: Int,
    var tint: Int,
    var icon: Int,
    var apkInfo: ApkInfo? = null,
)
