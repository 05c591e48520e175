package app.floatwindow

import android.app.Application
import android.content.ContextWrapper
import android.os.Build
import android.util.Log
import android.view.WindowManager
import android.widget.FrameLayout
import ansh0.ehgo4.ex1k8.MainApplication
import app.appmanager.helpers.MultiCaseFunction
import app.item.DeferredProvider
import app.maintenance.canDrawOverlays

/**
 * Floating view backed by a WindowManager window. A failed show or dismiss is queued in
 * pendingActions instead of being thrown.
 */
class WindowOverlay(application: MainApplication) : FloatView {
  lateinit var overlayView: FrameLayout
  val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
  val pendingActions: MutableList<() -> Any?> = ArrayList()
  var context: ContextWrapper
  var hasPermission = false
  var windowManager: WindowManager

  init {
    this.context = application
    // Permission is sampled once here, and updateLayoutType relies on this value.
    this.hasPermission = application.canDrawOverlays()
    this.windowManager = this.context.getSystemService("window") as WindowManager

    MainApplication.pendingTasks.add(MultiCaseFunction(1, this, application))
    // 560 is FLAG_NOT_TOUCHABLE, FLAG_NOT_TOUCH_MODAL and FLAG_LAYOUT_NO_LIMITS. -3 is
    // PixelFormat.TRANSLUCENT.
    this.layoutParams.flags = 560
    this.layoutParams.format = -3
    this.layoutParams.windowAnimations = 0
    updateLayoutType()
  }

  override fun show(focusable: Boolean) {
    val layoutParams1 = this.layoutParams
    try {
      if (focusable) {
        // Flag 8 is FLAG_NOT_FOCUSABLE. It is cleared only when focus is requested.
        layoutParams1.flags = layoutParams1.flags and 8.inv()
      } else {
        layoutParams1.flags = layoutParams1.flags or 8
      }
      val windowManager = this.windowManager
      windowManager.addView(this.overlayView, layoutParams1)
      this.overlayView.post { if (focusable) this.overlayView.requestFocus() }
    } catch (th: Throwable) {
      Log.e("FloatPhone", Unit.toString(), th)
      // The failed show is queued with the requested focus mode.
      this.pendingActions.add { show(focusable) }
    }
  }

  override fun setView(layout: FrameLayout) {
    this.overlayView = layout
    val layoutParams = this.layoutParams
    // -1 is MATCH_PARENT and 17 is Gravity.CENTER, so the window fills the screen.
    layoutParams.width = -1
    layoutParams.height = -1
    layoutParams.gravity = 17
    layoutParams.x = 0
    layoutParams.y = 0
  }

  override fun dismiss() {
    try {
      this.windowManager.removeView(this.overlayView)
    } catch (th: Throwable) {
      Log.i(null, Log.getStackTraceString(th), null)
      this.pendingActions.add(DeferredProvider(17, this))
    }
  }

  fun updateLayoutType() {
    val i: Int
    Log.i(
      "FloatPhone", "hasPermission:" + hasPermission + " mContext is application:" + (this.context is Application),
      null
    )
    // Without overlay permission or an Application context, the type falls back to
    // TYPE_APPLICATION (2). API 26 and above uses TYPE_APPLICATION_OVERLAY (2038) in place of
    // TYPE_SYSTEM_ALERT (2003).
    i = if (!this.hasPermission || this.context !is Application) {
      2
    } else if (Build.VERSION.SDK_INT >= 26) {
      2038
    } else {
      2003
    }
    layoutParams.type = i
    Log.i("FloatPhone", "type:$i", null)
  }
}
