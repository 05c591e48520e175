package tasks

import ansh0.ehgo4.ex1k8.widget.ScrollSurfaceView

/**
 * The marquee tick of ScrollSurfaceView (kind 3), run every 100 ms on its executor: draws the text
 * at mTextX, moves it mSpeed pixels left, and once it has left the view starts it again from the
 * right edge, counting down mTimes; at zero the scroll stops and the callback is told.
 */
class DelayedRunnable(private val kind: Int, private val view: ScrollSurfaceView) : Runnable {
    override fun run() {
        if (view.mStopScroll) return
        view.draw(view.mTextX, view.mTextY)
        view.mTextX -= view.mSpeed
        if (view.mTextX < -view.mTextWidth) {
            view.mTextX = view.mW.toFloat()
            view.mTimes--
            if (view.mTimes <= 0) {
                view.mStopScroll = true
                view.callback?.onScrollFinished()
            }
        }
    }
}
