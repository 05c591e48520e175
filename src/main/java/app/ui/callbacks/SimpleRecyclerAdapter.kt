package app.ui.callbacks

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list adapter over fixed items: each row is made by [inflate] and filled by [binder] with
 * (binding, item, position).
 */
class SimpleRecyclerAdapter<T, B : ViewBinding>(
    private val items: List<T>,
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> B,
    private val context: Context,
    private val binder: (Any?, Any?, Any?) -> Any?
) : RecyclerView.Adapter<SimpleRecyclerAdapter.BindingHolder<B>>() {

    class BindingHolder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<B> =
        BindingHolder(inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: BindingHolder<B>, position: Int) {
        binder(holder.binding, items[position], position)
    }

    override fun getItemCount(): Int = items.size
}
