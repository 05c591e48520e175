package app.util

/** A StringBuilder started with a text (the weather binding's wind texts). */
object StringBuilders {
    @JvmStatic
    fun of(text: String?): StringBuilder = StringBuilder(text ?: "")
}
