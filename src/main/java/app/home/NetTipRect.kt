package app.home

/**
 * Screen position and size of the view the no-network tip points at.
 */
data class NetTipRect(val x: Int, val y: Int, val width: Int, val height: Int)
