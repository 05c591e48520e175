package app.home3

import androidx.leanback.widget.Presenter
import app.databinding.PromoteItemBinding2

/** A promote tile whose icon follows its app's install state (UiActionLambda kind 7). */
class PromoteItemHolder(val binding: PromoteItemBinding2) : Presenter.ViewHolder(binding.root)
