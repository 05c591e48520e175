/*
 * Binds a leanback ArrayObjectAdapter to a bridge adapter that links each ItemHolder to its bridge
 * holder.
 */
package unics.rval

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import gridadapter.ItemHolder

/** A grid adapter over one presenter; objectAdapter holds the items. */
class RvalItemBridgeAdapter(presenter: Presenter) : ItemBridgeAdapter() {
    val objectAdapter = ArrayObjectAdapter(presenter)

    init {
        setAdapter(objectAdapter)
    }

    /**
     * Only holders that are ItemHolder get their owner set; any other presenter holder is left as
     * it is.
     */
    override fun onCreate(viewHolder: ViewHolder) {
        (viewHolder.viewHolder as? ItemHolder)?.owner = viewHolder
    }
}
