package app.apps

/**
 * The follow-up after the new-group dialog: kind 10 (the first group, made from the operation
 * dialog) has nothing left to close, so it does nothing.
 */
class AppGroupAction(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = Unit
}
