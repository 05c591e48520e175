package app.ui.callbacks

/** Focus scale steps. */
object ConfirmLaunchTask {
    /** The value past [target] a scale passes on its way from [from]: ratio of the way further on. */
    @JvmStatic
    fun overshootValue(target: Float, from: Int, ratio: Float, base: Float): Float = base + (target - from) * ratio
}
