package app.home3

/** What the grid operation dialog offers on a slot: replace its item, or restore the default. */
interface HomeActionListener {
    fun showAppSelectDialog()

    fun restoreDefault()
}
