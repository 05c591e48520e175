package app.skin

import androidx.leanback.widget.Presenter
import app.databinding.ItemAlbumPhotoBinding

/** A photo row of the album grid (MultiTypeAdapter kind 4). */
class AlbumPhotoViewHolder(val binding: ItemAlbumPhotoBinding) : Presenter.ViewHolder(binding.root)
