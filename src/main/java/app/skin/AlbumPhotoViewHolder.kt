package app.skin

import androidx.leanback.widget.Presenter
import app.databinding.ItemAlbumPhotoSinkBinding

/** A photo row of the album grid (MultiTypeAdapter kind 4). */
class AlbumPhotoViewHolder(val binding: ItemAlbumPhotoSinkBinding) : Presenter.ViewHolder(binding.root)
