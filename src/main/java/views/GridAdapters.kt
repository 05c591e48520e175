/*
 * Gives a leanback grid a new single-presenter bridge adapter, replacing any adapter it had.
 */
package views

import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.Presenter
import unics.rval.RvalItemBridgeAdapter

fun BaseGridView.setGridAdapter(presenter: Presenter) {
    adapter = RvalItemBridgeAdapter(presenter)
}
