package tasks

import ansh0.ehgo4.ex1k8.widget.ScrollSurfaceView

/** Kind 3: one tick of ScrollSurfaceView, moving the text left by its speed. */
class DelayedRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                val view = target as ScrollSurfaceView
                if (view.mStopScroll) return
                view.draw(view.mTextX, view.mTextY)
                view.mTextX -= view.mSpeed
                // Past its left edge the text starts again from the right, once per showing.
                if (view.mTextX < -view.mTextWidth) {
                    view.mTextX = view.mW.toFloat()
                    view.mTimes--
                    if (view.mTimes <= 0) {
                        view.mStopScroll = true
                        view.callback?.onFinished()
                    }
                }
            }
        }
    }
}
