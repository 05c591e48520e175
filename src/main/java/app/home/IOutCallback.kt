package app.home

/**
 * The host of the home fragments (HomeActivity): told when the home key is pressed and when page 0
 * has shown its content.
 */
interface IOutCallback {
    fun onHomePressed()
    fun onHomeReady()
}
