/*
 * Runs one of three callbacks chosen by type. The first switches where down-key input goes in the
 * app manager. The second attaches a floating overlay to a usable context and flushes its queued
 * actions. The third forwards a weather event to an observer, at most once per time the pending
 * flag is set.
 */
package app.appmanager.helpers

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.util.Log
import android.view.WindowManager
import androidx.lifecycle.Observer
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment
import app.databinding.AppManagerBaseBinding
import app.event.WeatherEventSource
import app.floatwindow.WindowOverlay
import app.maintenance.canDrawOverlays

class MultiCaseFunction(
    private val type: Int,
    private val target: Any?,
    private val context: Any?
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when(type) {
            0 -> {
                val value = p1 as Int
                val _largeItem = target as AppManagerBaseBinding
                // A nonzero value makes the content layout handle down itself, stop intercepting
                // it, and stops pager input, while zero reverses all three. A missing activity
                // skips only the pager step.
                val disableFocus = value != 0
                _largeItem.contentLayout.setHandledDown(disableFocus)
                _largeItem.contentLayout.setInterceptDown(value == 0)
                val activity = (context as AppManagerFragment).homeActivity.value as HomeActivity?
                activity?.setPagerInputEnabled(value == 0)
                return Unit
            }
            1 -> {
                var activity: ContextWrapper = p1 as Activity? ?: return Unit
                val overlay = target as WindowOverlay
                // Without overlay permission the given activity is used, and with permission the
                // application context is used instead.
                if (!overlay.hasPermission) {
                    Log.i("FloatPhone", "not has permission use topActivity ".plus(activity.javaClass.simpleName), null)
                } else {
                    Log.i("FloatPhone", "has permission use application context", null)
                    activity = context as MainApplication
                }
                overlay.context = activity
                // Permission is re-read from the chosen context, and the window manager comes from
                // that same context before updateLayoutType runs.
                overlay.hasPermission = activity.canDrawOverlays()
                val service = overlay.context.getSystemService("window")
                overlay.windowManager = service as WindowManager
                overlay.updateLayoutType()
                val readyContext = overlay.context
                // Queued actions run once the overlay has a context it can show windows with
                val canShow = readyContext is Activity || (overlay.hasPermission && readyContext is Application)
                // When the context cannot show windows yet, the actions stay queued for a later
                // call.
                if (canShow) {
                    // A queued action that fails again queues itself anew, so the queue is emptied before they run.
                    val actions = overlay.pendingActions.toList()
                    overlay.pendingActions.clear()
                    for (action in actions) action.invoke()
                    return Unit
                }
            }
            else -> {
                val source = target as WeatherEventSource
                // compareAndSet lets only one call deliver for each time pending is set to true,
                // and later or concurrent calls return without notifying.
                if (!source.pending.compareAndSet(true, false)){
                    return Unit
                } else (context as Observer<Any?>).onChanged(p1)
                return Unit
            }
        }
        return Unit
    }
}
