package app.appmanager.helpers

import androidx.leanback.widget.Presenter
import app.databinding.ItemSubPromoteBinding

/**
 * A promo row tile. While its app downloads and installs the tile shows the progress; -1 hides it.
 */
class SubPromoteViewHolder(@JvmField val binding: ItemSubPromoteBinding) : Presenter.ViewHolder(binding.root) {
    fun showProgress(progress: Int) = binding.setProgress(progress)

    fun onJumpStart() = binding.setProgress(0)

    fun onJumpSuccess() = binding.setProgress(-1)

    fun onJumpFailed() = binding.setProgress(-1)
}
