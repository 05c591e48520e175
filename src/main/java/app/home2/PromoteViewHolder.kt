package app.home2

import androidx.leanback.widget.Presenter
import app.databinding.PromoteDetailBinding

/** Holder of a promote tile (item_home_ai_operation) of the home2 page. */
class PromoteViewHolder(val binding: PromoteDetailBinding) : Presenter.ViewHolder(binding.root)
