package app.ui

/**
 * Actions of the operation dialog on a home slot: pick the app shown there, or restore the slot.
 */
interface FragmentActions {
    fun showAppSelectDialog()

    fun restoreDefault()
}
