package app.util

/** Runs [block] on this; a failure is printed and swallowed. */
fun <T> T.tryBlock(block: (T) -> Any?) {
    try {
        block(this)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
