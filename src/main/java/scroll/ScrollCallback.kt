package scroll

/**
 * Told by ScrollSurfaceView when its text has scrolled past the number of times asked for.
 */
interface ScrollCallback {
    fun onScrollFinished()
}
