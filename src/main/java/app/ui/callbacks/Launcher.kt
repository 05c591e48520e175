package app.ui.callbacks

import android.os.Handler
import android.os.SystemClock

/**
 * Steps a value from 0 to total over DURATION ms on handler, every frameMs: step gets
 * total * curve(fraction of the time passed), and end runs after the last step.
 */
class Launcher(
    private val total: Float,
    private val handler: Handler,
    private val curve: (Any?) -> Any?,
    private val frameMs: Long,
    private val step: (Float) -> Unit,
    private val end: Runnable
) : Runnable {
    private var startTime = -1L

    override fun run() {
        val now = SystemClock.uptimeMillis()
        if (startTime < 0) startTime = now
        val fraction = ((now - startTime).toFloat() / DURATION).coerceAtMost(1f)
        step(total * (curve(fraction) as Float))
        if (fraction < 1f) handler.postDelayed(this, frameMs) else end.run()
    }

    companion object {
        const val DURATION = 300L
    }
}

/** Drags the pager by the change of the animated offset; axis 1 pages forward, -1 back. */
class AllAppUpdater(
    private val pager: androidx.viewpager2.widget.ViewPager2,
    private val last: kotlin.jvm.internal.Ref.FloatRef,
    private val axis: Int,
    private val handler: Handler
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        if (pager.isFakeDragging) pager.fakeDragBy(-(value - last.element) * axis)
        last.element = value
    }
}

/** Ends the pager's fake drag, which settles it on the target page. */
class HomeFetchRoutine(
    private val handler: Handler,
    private val pager: androidx.viewpager2.widget.ViewPager2,
    private val target: Int,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (pager.isFakeDragging) pager.endFakeDrag()
    }
}
