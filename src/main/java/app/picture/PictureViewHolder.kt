package app.picture

import androidx.leanback.widget.Presenter
import app.databinding.LayoutCbPictureBinding

/** One option row (layout_cb_picture) of the picture viewer's settings. */
class PictureViewHolder(val binding: LayoutCbPictureBinding) : Presenter.ViewHolder(binding.root)
