package app.home.promote

import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.Presenter

/**
 * A promote card of a PromoteAdapter grid (MultiTypeAdapter kind 6). The card has no progress
 * view: the jump callbacks keep the download progress here, -1 when none runs.
 */
class HomeGridPromoteViewHolder<T : ViewDataBinding>(@JvmField val binding: T) : Presenter.ViewHolder(binding.root) {
    var progress = -1

    fun showProgress(progress: Int) {
        this.progress = progress
    }

    fun onJumpStart() = showProgress(0)

    fun onJumpSuccess() = showProgress(-1)

    fun onJumpFailed() = showProgress(-1)
}
