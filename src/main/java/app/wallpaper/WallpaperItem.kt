package app.wallpaper

import java.io.File

/** A photo of the wallpaper folder (album grid item). */
data class WallpaperItem(val file: File)
