package app.config

/**
 * Screen bounds of the item an operation dialog points at; [horizontal] marks a horizontal list.
 */
data class AnchorRect(val x: Int, val y: Int, val width: Int, val height: Int, val horizontal: Boolean = false)
