package app.poster

import androidx.leanback.widget.Presenter
import app.databinding.ItemAlbumPhotoBinding

/** A poster tile on item_album_photo (app.wifi.settings.MultiTypeAdapter type 1). */
class PosterViewHolder(val binding: ItemAlbumPhotoBinding) : Presenter.ViewHolder(binding.root)
