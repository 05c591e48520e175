/*
 * Applies the colorAccent color state list as the image tint of the wrapped view when run, using
 * the same tint for every mode value. Any throwable raised while loading the color or setting the
 * tint is caught and logged, so run never throws.
 */
package app.maintenance

import android.util.Log
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat as ContextUtils
import ansh0.ehgo4.ex1k8.R
import androidx.core.widget.ImageViewCompat

class ImageSetter(val imageView: AppCompatImageView, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                try {
                    ImageViewCompat.setImageTintList(imageView, ContextUtils.getColorStateList(imageView.context, R.color.colorAccent))
                } catch (e: Throwable) {
                    Log.e(null, "ImageViewUtil", e)
                }
            }
            else -> {
                try {
                    ImageViewCompat.setImageTintList(imageView, ContextUtils.getColorStateList(imageView.context, R.color.colorAccent))
                } catch (e: Throwable) {
                    Log.e(null, "ImageViewUtil", e)
                }
            }
        }
    }
}
