package scroll

/** Told by ScrollSurfaceView when the text has scrolled past its times. */
interface ScrollCallback {
    fun onFinished()
}
