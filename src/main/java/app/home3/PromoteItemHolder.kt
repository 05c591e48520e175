package app.home3

import androidx.leanback.widget.Presenter
import app.databinding.PromoteItemBinding2

/** Holder of a grid promote tile (item_home_grid_operation) of the home3 page. */
class PromoteItemHolder(val binding: PromoteItemBinding2) : Presenter.ViewHolder(binding.root)
