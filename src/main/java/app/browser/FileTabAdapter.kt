package app.browser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.filemanager.model.FileTabInfo
import app.databinding.FileTabBinding

/**
 * The tab strip of the file browser: one item_file_tab_layout per tab, and the focus listener
 * told of the tab position and view.
 */
class FileTabAdapter : RecyclerView.Adapter<FileTabAdapter.TabHolder>() {

    class TabHolder(val binding: FileTabBinding) : RecyclerView.ViewHolder(binding.root)

    private val data = ArrayList<FileTabInfo>()
    private var focusListener: ((Int, View?) -> Unit)? = null

    fun setData(items: List<FileTabInfo>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Any? = data.getOrNull(position)

    fun setOnItemFocusChangeListener(listener: (Int, View?) -> Unit) {
        focusListener = listener
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabHolder =
        TabHolder(FileTabBinding(LayoutInflater.from(parent.context).inflate(R.layout.item_file_tab_layout, parent, false)))

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        holder.binding.fileTab = data[position]
        holder.binding.invalidateAll()
        holder.binding.executePendingBindings()
        holder.itemView.isFocusable = true
        holder.itemView.setOnFocusChangeListener { v, _ -> focusListener?.invoke(holder.bindingAdapterPosition, v) }
    }
}
