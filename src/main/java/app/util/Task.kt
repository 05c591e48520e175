package app.util

/** A piece of work its owner runs later (BlurRestoreTask). */
fun interface Task {
    fun run()
}
