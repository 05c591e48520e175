package app.home.setting

import androidx.leanback.widget.Presenter
import app.databinding.ItemThemeBinding

/** Holder of a theme row. */
class ModelHolder(val binding: ItemThemeBinding) : Presenter.ViewHolder(binding.root)
