package app.browser

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView
import ansh0.ehgo4.ex1k8.R
import app.adapter.OnItemClickListener
import app.databinding.FileSizeBinding
import app.filelist.FileListViewModel
import app.fileinfo.FileInfo
import app.ui.animation.ItemFocusListener
import keys.OnKeyHandler

/**
 * The file grid of a FileListFragment: one item_file_layout per file, with the click, focus and
 * key listeners the fragment sets.
 */
class FileListAdapter : RecyclerView.Adapter<FileListAdapter.FileHolder>() {

    class FileHolder(val binding: FileSizeBinding, val presenterHolder: Presenter.ViewHolder) :
        RecyclerView.ViewHolder(binding.root)

    var viewModel: FileListViewModel? = null
    private val data = ArrayList<FileInfo>()
    private var clickListener: OnItemClickListener? = null
    private var focusListener: ItemFocusListener? = null
    private var keyListener: OnKeyHandler? = null

    fun setData(items: List<FileInfo>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        clickListener = listener
    }

    fun setOnItemFocusChangeListener(listener: ItemFocusListener?) {
        focusListener = listener
    }

    fun setOnItemKeyListener(listener: OnKeyHandler?) {
        keyListener = listener
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_file_layout, parent, false)
        return FileHolder(FileSizeBinding(view), Presenter.ViewHolder(view))
    }

    override fun onBindViewHolder(holder: FileHolder, position: Int) {
        val item = data[position]
        holder.binding.fileInfo = item
        holder.binding.executePendingBindings()
        val view = holder.itemView
        view.isFocusable = true
        view.setOnClickListener {
            clickListener?.onItemClick(it, holder.presenterHolder, item, holder.bindingAdapterPosition)
        }
        view.setOnFocusChangeListener { v, hasFocus ->
            focusListener?.onTransitionState(v, holder.presenterHolder, item, hasFocus, holder.bindingAdapterPosition)
        }
        view.setOnKeyListener { v, keyCode, event ->
            keyListener?.handleKey(v, holder.presenterHolder, item, event, keyCode, holder.bindingAdapterPosition) ?: false
        }
    }
}
