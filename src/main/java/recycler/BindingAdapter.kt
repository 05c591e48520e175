package recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** Binds one item of a BindingAdapter to its binding. */
fun interface BindCallback<T> {
    fun onBind(binding: ViewDataBinding, item: T, position: Int)
}

/**
 * A list adapter over dataList: each item view comes from inflate, and callback binds the item
 * to it.
 */
class BindingAdapter<T>(
    var dataList: MutableList<T>,
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> ViewDataBinding,
    private val context: Context,
    private val callback: BindCallback<T>
) : RecyclerView.Adapter<BindingAdapter.Holder>() {

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        callback.onBind(holder.binding, dataList[position], position)
    }
}
