package app.skin

import androidx.leanback.widget.Presenter
import app.databinding.ItemPosterBinding

/** A wallpaper poster row (MultiTypeAdapter kind 3). */
class PosterViewHolder(val binding: ItemPosterBinding) : Presenter.ViewHolder(binding.root)
