/*
 * Wraps an ArrayObjectAdapter built on the subclass's presenter in a leanback ItemBridgeAdapter,
 * and attaches the stored listeners to each item view as it binds. Focus and key listeners are
 * copied onto the view at bind time, so a later setter reaches only views bound afterwards. Click
 * and long-click listeners are read when the event fires, so their setters also apply to views
 * that are already bound.
 */
package app.home

import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import app.util2.OnItemClickListener

/**
 * A home row (app slots, promotes) on the presenter its subclass builds, with the focus, key,
 * click and long-click listeners the pages set on every item view.
 */
abstract class AppListAdapter : ItemBridgeAdapter() {
    /**
     * buildPresenter runs while this field initialises, before any subclass field is set, so
     * createPresenter must not rely on subclass state.
     */
    private val items = ArrayObjectAdapter(buildPresenter())
    private var itemFocusListener: View.OnFocusChangeListener? = null
    private var itemKeyListener: View.OnKeyListener? = null
    private var itemClickListener: OnItemClickListener? = null
    private var itemLongClickListener: ((View, Presenter.ViewHolder, Any, Int) -> Boolean)? = null

    init {
        setAdapter(items)
    }

    abstract fun createPresenter(): Presenter

    fun buildPresenter() = createPresenter()

    /**
     * An out-of-range position, such as -1 from a detached view, gives null instead of throwing.
     */
    fun getItem(position: Int): Any? = if (position in 0 until items.size()) items.get(position) else null

    /**
     * Returns -1 when the item is not in the row.
     */
    fun getPosition(item: Any): Int = items.indexOf(item)

    fun setItems(list: List<*>, diff: DiffCallback<*>) = items.setItems(list, diff)

    fun setOnItemFocusChangeListener(listener: View.OnFocusChangeListener?) {
        itemFocusListener = listener
    }

    fun setOnItemKeyListener(listener: View.OnKeyListener?) {
        itemKeyListener = listener
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: (View, Presenter.ViewHolder, Any, Int) -> Boolean) {
        itemLongClickListener = listener
    }

    override fun onBind(viewHolder: ViewHolder) {
        super.onBind(viewHolder)
        val view = viewHolder.itemView
        view.onFocusChangeListener = itemFocusListener
        view.setOnKeyListener(itemKeyListener)
        // The position passed on is the holder's current binding position, not the one it had when
        // it bound.
        view.setOnClickListener { v -> itemClickListener?.onItemClick(v, viewHolder.viewHolder, viewHolder.item, viewHolder.bindingAdapterPosition) }
        // A null item or an absent listener leaves the long click unhandled (false).
        view.setOnLongClickListener { v -> itemLongClickListener?.invoke(v, viewHolder.viewHolder, viewHolder.item ?: return@setOnLongClickListener false, viewHolder.bindingAdapterPosition) ?: false }
    }
}
