package app.list

/** A list adapter that takes a whole new list through its target. */
interface ListCallback {
    val target: ListCallback
        get() = this

    fun submit(items: List<*>?)
}
