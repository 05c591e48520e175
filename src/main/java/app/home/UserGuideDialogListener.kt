package app.home

/** The HOME key closes the user guide. */
class UserGuideDialogListener(private val dialog: UserGuideDialog) : Runnable {
    override fun run() = dialog.dismissAllowingStateLoss()
}
