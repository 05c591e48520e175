package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.list.ListCallback

/**
 * List adapter over one row layout: rows are data-bound views of layoutId, and binder gets
 * (binding, item, position, holder) for each row. New lists are diffed with diff.
 */
class BaseAppAdapter(
    diff: androidx.recyclerview.widget.DiffUtil.ItemCallback<Any>,
    private val layoutId: Int,
    private val binder: (Any?, Any?, Any?, Any?) -> Unit
) : RecyclerView.Adapter<BaseAppAdapter.BindingHolder>(), ListCallback {

    class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private val differ = AsyncListDiffer(this, diff)

    override fun submit(items: List<*>?) {
        differ.submitList(items?.filterNotNull())
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder =
        BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false))

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        binder(holder.binding, differ.currentList[position], position, holder)
    }
}
