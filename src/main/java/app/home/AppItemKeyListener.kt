package app.home

import android.view.KeyEvent
import android.view.View
import app.core.AppHelper

/** Menu key on an app slot opens its operation dialog, as a long press does. */
class AppItemKeyListener(private val controller: AppGridController) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_MENU && event.action == KeyEvent.ACTION_DOWN) {
            val position = controller.gridView.getChildAdapterPosition(view)
            return controller.showOperationDialog(position, controller.adapter?.getItem(position), view, AppHelper.appState.mode == 6)
        }
        return false
    }
}
