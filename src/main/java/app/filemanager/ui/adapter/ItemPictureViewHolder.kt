package app.filemanager.ui.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.Presenter

/** A thumbnail of the picture viewer's strip (item_pictures_layout). */
class ItemPictureViewHolder(val binding: ViewDataBinding, view: View) : Presenter.ViewHolder(view)
