package app.apps

import androidx.leanback.widget.Presenter
import app.databinding.ItemAppBinding
import app.databinding.ItemAppEntryBinding
import app.databinding.ItemAppGridBinding

/** App tiles of the app lists (app.wifi.settings.MultiTypeAdapter types 16, 17 and the rest). */
class AppViewHolder(val binding: ItemAppBinding) : Presenter.ViewHolder(binding.root)

class AppGridViewHolder(val binding: ItemAppGridBinding) : Presenter.ViewHolder(binding.root)

class AppEntryViewHolder(val binding: ItemAppEntryBinding) : Presenter.ViewHolder(binding.root)
