package app.setting.bootin

import androidx.leanback.widget.Presenter
import app.databinding.ItemAppCheckBinding

/** A boot app row (MultiTypeAdapter's app-check kind). */
class AppCheckChooseHolder(val binding: ItemAppCheckBinding) : Presenter.ViewHolder(binding.root)
