package listener

import android.view.View
import gridadapter.ItemHolder

/** A click on a child view of a grid item: block gets the item's holder and the clicked view. */
class ChildClickListener(private val block: (ItemHolder, View) -> Any?) {
    fun onClick(holder: ItemHolder, view: View) {
        block(holder, view)
    }
}
