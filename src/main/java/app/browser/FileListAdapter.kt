/*
 * Presents FileInfo items in the file grid. createPresenter supplies an ItemPresenter that
 * inflates item_file_layout into a FileSizeBinding for each holder. Binding an item sets it on
 * that binding.
 */
package app.browser

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import ansh0.ehgo4.ex1k8.R
import app.adapter.AppListAdapter
import app.databinding.FileSizeBinding
import app.filelist.FileListViewModel
import app.fileinfo.FileInfo
import app.presenter.ItemPresenter

/**
 * The file grid of a FileListFragment: one item_file_layout per file.
 */
class FileListAdapter : AppListAdapter() {

    /**
     * Keeps the binding with its holder, so binding a new item needs no view lookups.
     */
    class FileHolder(val binding: FileSizeBinding) : Presenter.ViewHolder(binding.root)

    var viewModel: FileListViewModel? = null

    override fun createPresenter(): ItemPresenter = object : ItemPresenter() {
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
            FileHolder(FileSizeBinding(LayoutInflater.from(parent.context).inflate(R.layout.item_file_layout, parent, false)))

        override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
            val binding = (viewHolder as FileHolder).binding
            // executePendingBindings applies the new FileInfo at once rather than on the next
            // frame, so a recycled tile does not briefly show the previous file.
            binding.fileInfo = item as FileInfo?
            binding.executePendingBindings()
        }
    }
}
