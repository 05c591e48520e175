package app.item

/** A repository call's completion callback (ActionHandler kind 4 passes kind 8): runs [action] when the call is done. */
class ResultCallback(val kind: Int, private val action: () -> Unit) : () -> Any? {
    override fun invoke(): Any? = action()
}
