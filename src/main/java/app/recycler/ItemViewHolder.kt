package app.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row holding its bound item; the row's views are found by id (ActionHandler kind 7). */
class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var item: Any? = null

    fun findView(id: Int): View? = itemView.findViewById(id)
}
