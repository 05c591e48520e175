package app.filemanager.file

import android.view.View
import androidx.leanback.widget.Presenter
import app.databinding.ItemFileBinding

/** A file row (MultiTypeAdapter kind 9). */
class ItemFileViewHolder(val binding: ItemFileBinding, view: View) : Presenter.ViewHolder(view)

/** The file grid's adapter. */
typealias FileItemAdapter = app.browser.FileListAdapter
