package app.home

import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.Presenter

/** Holder of an app slot (its card or row binding). */
open class ConfirmLaunchTask(val binding: ViewDataBinding) : Presenter.ViewHolder(binding.root) {
    /** The slot's download progress while its app is fetched, -1 when none runs. */
    var progress = -1

    fun showProgress(progress: Int) {
        this.progress = progress
    }

    fun onJumpStart() = showProgress(0)

    fun onJumpSuccess() = showProgress(-1)

    fun onJumpFailed() = showProgress(-1)
}

class AppCardHolder(binding: ViewDataBinding) : ConfirmLaunchTask(binding)

class AppRowHolder(binding: ViewDataBinding) : ConfirmLaunchTask(binding)
