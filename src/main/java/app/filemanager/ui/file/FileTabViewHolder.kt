package app.filemanager.ui.file

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.Presenter

/** A tab of the file browser's tab strip (item_file_tab_layout). */
class FileTabViewHolder(val binding: ViewDataBinding, view: View) : Presenter.ViewHolder(view)
