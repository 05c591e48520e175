package app.home4

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView
import app.util2.OnItemClickListener

/** The quick menu's row: menu items and the weather card, with its focus and click callbacks. */
class QuickMenuAdapter : ItemBridgeAdapter() {
    private val items = ArrayObjectAdapter(WeatherPresenterSelector(this))
    val eventHelper = EventHelper()
    private var recyclerView: RecyclerView? = null

    init {
        setAdapter(items)
    }

    fun getItem(position: Int): Any? = if (position in 0 until items.size()) items.get(position) else null

    fun setItems(list: List<*>, diff: DiffCallback<*>) = items.setItems(list, diff)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBind(viewHolder: ViewHolder) {
        super.onBind(viewHolder)
        viewHolder.itemView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) eventHelper.focusedPosition = viewHolder.bindingAdapterPosition
            eventHelper.focusChangeListener?.invoke(viewHolder.viewHolder, hasFocus)
        }
        viewHolder.itemView.setOnClickListener { view ->
            eventHelper.clickListener?.onItemClick(view, viewHolder.viewHolder, viewHolder.item, viewHolder.bindingAdapterPosition)
        }
    }

    inner class EventHelper {
        var focusChangeListener: ((Presenter.ViewHolder, Boolean) -> Unit)? = null
        var clickListener: OnItemClickListener? = null
        var focusedPosition = -1

        /** Gives focus back to the item that had it last. */
        fun restoreFocus() {
            recyclerView?.findViewHolderForAdapterPosition(focusedPosition)?.itemView?.requestFocus()
        }
    }
}
