package app.filemanager.ui.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.Presenter

/** A menu name of the picture viewer's settings (item_tab_text_layout). */
class ItemTabViewHolder(val binding: ViewDataBinding, view: View) : Presenter.ViewHolder(view)
