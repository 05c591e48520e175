package app.home

/** An app slot's download progress, shown on its holder. kind is 1 for every caller. */
class PromoteHolderAction(private val kind: Int, private val holder: ConfirmLaunchTask) : (Int) -> Unit {
    override fun invoke(progress: Int) = holder.showProgress(progress)
}

/** An app slot's install steps on its holder: kind 0 the install start, 1 the download start, any other the failure. */
class PromoteImageCallback(private val holder: ConfirmLaunchTask, private val kind: Int) : () -> Unit {
    override fun invoke() = when (kind) {
        0 -> holder.onJumpStart()
        1 -> holder.onJumpSuccess()
        else -> holder.onJumpFailed()
    }
}
