package app.home2

import androidx.leanback.widget.Presenter
import app.databinding.OperationStateItemBinding

/** A promote tile on item_home_ai_operation (app.wifi.settings.MultiTypeAdapter type 2). */
class PromoteViewHolder(val binding: OperationStateItemBinding) : Presenter.ViewHolder(binding.root)
