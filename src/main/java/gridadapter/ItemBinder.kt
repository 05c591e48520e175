package gridadapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.leanback.widget.Presenter
import listener.ChildClickListener

/**
 * Presents every item with one layout: onBind fills a bound holder, onFocusClick hears focus
 * changes (false) and clicks (true) of the item view, childClickListeners the clicks of its
 * children by id.
 */
class ItemBinder(@LayoutRes private val layoutId: Int) : Presenter() {
    var onBind: ((ItemHolder) -> Unit)? = null
    var onFocusClick: ((ItemHolder, View, Boolean) -> Unit)? = null
    val childClickListeners = SparseArray<ChildClickListener>()

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val holder = ItemHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
        holder.view.setOnClickListener { v -> onFocusClick?.invoke(holder, v, true) }
        holder.view.setOnFocusChangeListener { v, _ -> onFocusClick?.invoke(holder, v, false) }
        for (i in 0 until childClickListeners.size()) {
            val listener = childClickListeners.valueAt(i)
            holder.view.findViewById<View>(childClickListeners.keyAt(i))
                ?.setOnClickListener { v -> listener.onClick(holder, v) }
        }
        return holder
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        (viewHolder as ItemHolder).rawValue = item
        onBind?.invoke(viewHolder)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        (viewHolder as ItemHolder).rawValue = null
    }
}
