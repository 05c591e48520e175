package app.maintenance

/**
 * A key sequence (key codes in order; the About dialog's hidden combos). matches() is given each
 * key and is true when the keys given last make up the whole sequence; it then starts over.
 */
class SpanConfig(private val keys: List<Int>) {
    private var index = 0

    fun matches(keyCode: Int): Boolean {
        index = if (keyCode == keys[index]) index + 1 else if (keyCode == keys[0]) 1 else 0
        if (index < keys.size) return false
        index = 0
        return true
    }
}
