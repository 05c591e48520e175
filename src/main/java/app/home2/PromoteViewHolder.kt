package app.home2

import androidx.leanback.widget.Presenter
import app.databinding.PromoteDetailBinding

/** Holder of a promote tile (item_home_ai_operation) of the home2 page. */
class PromoteViewHolder(val binding: PromoteDetailBinding) : Presenter.ViewHolder(binding.root) {
    // ItemClickHandler kind 4 hands these to AppJumpHandler.jump: progress, install started, download started, failed.
    fun showProgress(progress: Int) = binding.setPosition(progress)

    fun onJumpStart() = AppCardHolder(this, 0).invoke()

    fun onJumpSuccess() = AppCardHolder(this, 1).invoke()

    fun onJumpFailed() = AppCardHolder(this, 2).invoke()
}
