package app.floatwindow

import android.util.Log
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import ansh0.ehgo4.ex1k8.MainApplication
import java.lang.reflect.Method

/**
 * Floating view shown through the toast's internal window, so setView must succeed before show or
 * dismiss can work.
 */
class ToastOverlay(application: MainApplication) : FloatView {
  val toast: Toast = Toast(application)
  private lateinit var params: WindowManager.LayoutParams
  private lateinit var showMethod: Method
  private lateinit var hideMethod: Method
  lateinit var toastTn: Any
  private var height = 0
  private var width = 0

  override fun show(focusable: Boolean) {
    try {
      if (focusable) {
        // 544 is FLAG_LAYOUT_NO_LIMITS with FLAG_NOT_TOUCH_MODAL. 552 adds FLAG_NOT_FOCUSABLE (8).
        this.params.flags = 544
      } else {
        this.params.flags = 552
      }
      // If setView's reflection failed, showMethod is uninitialised, and the resulting exception
      // is caught and logged here.
      this.showMethod.invoke(toastTn)
    } catch (th: Throwable) {
      Log.i(null, Log.getStackTraceString(th), null)
    }
  }

  override fun setView(layout: FrameLayout) {
    this.toast.setView(layout)
    // -1 is MATCH_PARENT for both dimensions.
    this.width = -1
    this.height = -1
    this.toast.setGravity(17, 0, 0)
    try {
      // The toast's internal window parameters are only reachable via reflection
      val declaredField = this.toast.javaClass.getDeclaredField("mTN")
      declaredField.setAccessible(true)
      toastTn = declaredField.get(this.toast)
      this.showMethod = toastTn.javaClass.getMethod("show")
      this.hideMethod = toastTn.javaClass.getMethod("hide")
      val declaredField2 = toastTn.javaClass.getDeclaredField("mParams")
      declaredField2.setAccessible(true)
      params = declaredField2.get(toastTn) as WindowManager.LayoutParams
      params.flags = 544
      params.width = width
      params.height = height
      params.windowAnimations = 0
      val declaredField3 = toastTn.javaClass.getDeclaredField("mNextView")
      declaredField3.setAccessible(true)
      // Setting mNextView makes the toast's show use this layout.
      declaredField3.set(toastTn, this.toast.view)
    } catch (th: Throwable) {
      Log.i(null, Log.getStackTraceString(th), null)
    }
  }

  override fun dismiss() {
    try {
      this.hideMethod.invoke(toastTn)
    } catch (th: Throwable) {
      Log.i(null, Log.getStackTraceString(th), null)
    }
  }
}
