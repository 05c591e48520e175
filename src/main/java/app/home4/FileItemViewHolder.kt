package app.home4

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.Presenter

/** Holder of a quick-menu item (FileItemBinding). */
class FileItemViewHolder(val binding: ViewDataBinding, view: View) : Presenter.ViewHolder(view)
