/*
 * Forwards each key event on an app item to the handler held in the fragment's headerHandler,
 * passing along the bound app bean and adapter position.
 */
package app.appmanager.helpers

import android.view.KeyEvent
import android.view.View
import kotlin.jvm.functions.Function5
import ansh0.ehgo4.ex1k8.data.model.AppBean

class AppItemKeyListener(
    private val fragment: AppGroupDialogFragment,
    private val appBean: AppBean,
    private val position: Int,
    private val kind: Int
) : View.OnKeyListener {

    override fun onKey(
        view: View,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // The cast throws if headerHandler holds any other type.
        val handler = fragment.headerHandler.value as Function5<View, AppBean, Int, KeyEvent, Int, Boolean>
        return handler.invoke(view, appBean, keyCode, event, position)
    }
}
