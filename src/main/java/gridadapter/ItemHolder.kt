package gridadapter

import android.view.View
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView

/** A bound item view: rawValue is its item, bindingAdapterPosition its place in the grid. */
class ItemHolder(view: View) : Presenter.ViewHolder(view) {
    var rawValue: Any? = null
    internal var owner: RecyclerView.ViewHolder? = null
    val bindingAdapterPosition: Int
        get() = owner?.bindingAdapterPosition ?: RecyclerView.NO_POSITION
}
