package app.home3

import androidx.leanback.widget.Presenter
import app.databinding.PromoteItemBinding2
import app.wifi.settings.UiActionLambda

/** Holder of a grid promote tile (item_home_grid_operation) of the home3 page. */
class PromoteItemHolder(val binding: PromoteItemBinding2) : Presenter.ViewHolder(binding.root) {
    // A click's jump reports to the tile as onAppRemoved's reinstall does.
    fun showProgress(progress: Int) = UiActionLambda(7, this).invoke(progress)
    fun onJumpStart() = PromoteHolderCallback(this, 0).invoke()
    fun onJumpSuccess() = PromoteHolderCallback(this, 1).invoke()
    fun onJumpFailed() = PromoteHolderCallback(this, 2).invoke()
}
