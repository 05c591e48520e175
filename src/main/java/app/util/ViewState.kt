package app.util

/** State of a page view handed to its listeners. */
enum class ViewState {
    SHOWN
}
