package androidx.work

import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/**
 * The app's own view helpers that R8 merged into this package (not part of WorkManager).
 */
object w_2 {
    /** The title's horizontal shake (anim host_shake), loaded once. */
    @JvmField
    var a: Animation? = null

    /** The title's vertical shake (anim host_shake_y), loaded once. */
    @JvmField
    var b: Animation? = null

    /** Gives the pager a scroller that turns each page in a fixed, slower time. */
    @JvmStatic
    fun i0(pager: ViewPager) {
        try {
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            field.set(pager, object : Scroller(pager.context, DecelerateInterpolator()) {
                override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) =
                    super.startScroll(startX, startY, dx, dy, 600)
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the launch activity of packageName (app.util.ToastUtils.startPackage, no source); the
     * last argument is the compiled default-argument mask and is not read.
     */
    @JvmStatic
    fun d0(context: android.content.Context, packageName: String, mask: Int): Boolean =
        app.util.ToastUtils.startPackage(context, packageName, null)
}
