/*
 * Handles key presses on an app item in the group dialog. A menu key-down on an app whose group id
 * is not 1001 posts AppManagerRunnable to open the operation dialog after 200 ms and consumes the
 * event.
 */
package app.appmanager.helpers

import android.view.KeyEvent
import android.view.View
import kotlin.jvm.functions.Function5
import ansh0.ehgo4.ex1k8.data.model.AppBean

class AppItemKeyHandler(private val dialogFragment: AppGroupDialogFragment) : Function5<View, AppBean, Int, KeyEvent, Int, Boolean> {

    override fun invoke(view: View, appBean: AppBean, keyCode: Int, event: KeyEvent, position: Int): Boolean {
        if (keyCode == KeyEvent.KEYCODE_MENU && event.action == KeyEvent.ACTION_DOWN && appBean.groupId != 1001L) {
            view.postDelayed(
                AppManagerRunnable(
                    view,
                    dialogFragment,
                    position,
                    appBean),
                200L)
            return true
        }
        // Other keys, key-ups and the 1001 entry fall through to the view's default handling.
        return false
    }
}
