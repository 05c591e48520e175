/*
 * A base grid adapter: each subclass supplies a presenter, which is wrapped lazily in an
 * ArrayObjectAdapter that holds every item. onCreate attaches click, long-click, key and focus
 * listeners to each new item view. These listeners read the holder's current item and
 * bindingAdapterPosition when they fire, so a recycled view reports what it is bound to now. Focus
 * records the last focused position, and selectLast selects it again on the attached grid.
 */
package app.adapter

import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView
import app.presenter.ItemPresenter
import app.ui.animation.ItemFocusListener
import app.util2.OnItemClickListener
import keys.OnKeyHandler

/**
 * Grid adapter over the presenter of createPresenter(): the items live in objectAdapter, and the
 * item listeners get the item view, the presenter's holder, the item and its position.
 */
abstract class AppListAdapter : ItemBridgeAdapter() {
    private var clickListener: OnItemClickListener? = null
    private var focusListener: ItemFocusListener? = null
    private var keyListener: OnKeyHandler? = null
    private var longClickListener: ((View, Presenter.ViewHolder, Any, Int) -> Boolean)? = null
    private var grid: RecyclerView? = null
    /**
     * Stays 0 until an item gains focus, so selectLast then selects the first item.
     */
    private var lastPosition = 0

    abstract fun createPresenter(): ItemPresenter

    // Built on first use, after the subclass's own fields are set.
    val objectAdapter: ArrayObjectAdapter by lazy { ArrayObjectAdapter(createPresenter()).also { setAdapter(it) } }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        clickListener = listener
    }

    fun setOnItemFocusChangeListener(listener: ItemFocusListener?) {
        focusListener = listener
    }

    fun setOnItemKeyListener(listener: OnKeyHandler?) {
        keyListener = listener
    }

    fun setOnItemLongClickListener(listener: ((View, Presenter.ViewHolder, Any, Int) -> Boolean)?) {
        longClickListener = listener
    }

    fun setData(items: List<*>) {
        objectAdapter.clear()
        // Clear then addAll replaces everything without diffing; setItems instead applies the
        // callback's minimal changes.
        objectAdapter.addAll(0, items)
    }

    fun setItems(items: List<*>, callback: DiffCallback<*>) {
        objectAdapter.setItems(items, callback)
    }

    /**
     * An out-of-range position such as -1 gives null instead of throwing.
     */
    fun getItem(position: Int): Any? = objectAdapter.unmodifiableList<Any?>().getOrNull(position)

    /**
     * -1 when the item is not in the adapter.
     */
    fun getPosition(item: Any?): Int = objectAdapter.indexOf(item)

    fun removeAll() {
        objectAdapter.clear()
    }

    fun remove(item: Any?) {
        objectAdapter.remove(item)
    }

    /** Selects again the item that had focus last. */
    fun selectLast() {
        (grid as? BaseGridView)?.setSelectedPosition(lastPosition)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        grid = recyclerView
        // Reading the lazy property creates the object adapter and hands it to the bridge as soon
        // as a grid attaches.
        objectAdapter
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Without a grid, selectLast does nothing.
        grid = null
    }

    override fun onCreate(viewHolder: ViewHolder) {
        val view = viewHolder.itemView
        view.setOnClickListener {
            clickListener?.onItemClick(it, viewHolder.viewHolder, viewHolder.item, viewHolder.bindingAdapterPosition)
        }
        view.setOnLongClickListener {
            // A holder with no item leaves the long press unconsumed.
            val item = viewHolder.item ?: return@setOnLongClickListener false
            // With no listener the result is false, so the view's default long-press handling goes
            // on.
            longClickListener?.invoke(it, viewHolder.viewHolder, item, viewHolder.bindingAdapterPosition) ?: false
        }
        view.setOnKeyListener { v, keyCode, event ->
            keyListener?.handleKey(v, viewHolder.viewHolder, viewHolder.item, event, keyCode, viewHolder.bindingAdapterPosition) ?: false
        }
        view.setOnFocusChangeListener { v, hasFocus ->
            val position = viewHolder.bindingAdapterPosition
            // Only gaining focus records the position; losing focus leaves lastPosition as it was.
            if (hasFocus) lastPosition = position
            focusListener?.onTransitionState(v, viewHolder.viewHolder, viewHolder.item, hasFocus, position)
        }
    }
}
