package app.home3

/** Screen bounds of the card an operation dialog is placed against. */
data class ViewBounds(val x: Int, val y: Int, val width: Int, val height: Int)
