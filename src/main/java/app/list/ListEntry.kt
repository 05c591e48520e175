package app.list

/** A list row compared by its id and title. */
interface ListEntry {
    val id: Any?
    val title: Any?
}
