@file:JvmName("ViewUtilsAlias")

package app.ui.callbacks

/** The view lookups of the hand-written bindings. */
typealias ViewUtils = app.util.ViewBinder
