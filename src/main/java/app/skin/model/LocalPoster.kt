package app.skin.model

/** A wallpaper photo of the album grid (MultiTypeAdapter kind 4). */
typealias LocalPoster = app.wallpaper.WallpaperItem
