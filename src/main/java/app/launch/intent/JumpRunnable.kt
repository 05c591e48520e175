package app.launch.intent

/** Runs a jump posted after its toast (UiActionLambda kinds 8 and 9; kind tells the two apart). */
class JumpRunnable(private val action: () -> Unit, val kind: Int) : Runnable {
    override fun run() {
        action()
    }
}
