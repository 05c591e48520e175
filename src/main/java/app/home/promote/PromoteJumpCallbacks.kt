package app.home.promote

/** A promote card's download progress, shown on its holder. kind is 0 or 1, after the adapter variant. */
class ConfirmLaunchTask(private val holder: HomeGridPromoteViewHolder<*>, private val kind: Int) : (Int) -> Unit {
    override fun invoke(progress: Int) = holder.showProgress(progress)
}

/** A promote card's install steps on its holder: kinds 0 and 3 the install start, 1 and 4 the download start, 2 and 5 the failure. */
class JumpCallback(private val holder: HomeGridPromoteViewHolder<*>, private val kind: Int) : () -> Unit {
    override fun invoke() = when (kind) {
        0, 3 -> holder.onJumpStart()
        1, 4 -> holder.onJumpSuccess()
        else -> holder.onJumpFailed()
    }
}
