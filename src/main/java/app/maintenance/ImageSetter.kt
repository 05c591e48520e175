package app.maintenance

import android.util.Log
import androidx.appcompat.widget.AppCompatImageView
import app.content.ContextUtils
import home.launcher.app.R
import okio.u_2

/**
 * Runnable so it can be posted and run later. Every mode value currently takes the same path.
 */
class ImageSetter(val imageView: AppCompatImageView, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                try {
                    // Any Throwable is logged and swallowed, so the posted task never throws on
                    // the thread running it.
                    u_2.s(imageView, ContextUtils.getColor(imageView.context, R.color.colorAccent))
                } catch (e: Throwable) {
                    Log.e(null, "ImageViewUtil", e)
                }
            }
            else -> {
                try {
                    u_2.s(imageView, ContextUtils.getColor(imageView.context, R.color.colorAccent))
                } catch (e: Throwable) {
                    Log.e(null, "ImageViewUtil", e)
                }
            }
        }
    }
}
