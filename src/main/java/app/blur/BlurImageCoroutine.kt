/*
 * Scales the source bitmap to a fixed 640 by 360, ignoring its aspect ratio, and blurs it with the
 * animation's algorithm. It then tints the result, marks the animation as blurred, and sets the
 * bitmap on the view from the main dispatcher. Any exception is only printed, so blur() never
 * throws.
 */
package app.blur

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ansh0.ehgo4.ex1k8.widget.HomeGlideBlurImgAnimation

class BlurImageCoroutine(

    private val bitmap: Bitmap,

    private val animation: HomeGlideBlurImgAnimation,

    private val blurRadius: Int,

    private val imageView: ImageView


) {

    suspend fun blur() {

        kotlin.runCatching {

            val scaled = Bitmap.createScaledBitmap(bitmap, 640, 360, true)

            val blurred = animation.blurAlgorithm.blur(scaled, blurRadius.toFloat())

            // Darken the blurred image with a half-transparent overlay
            Canvas(blurred).apply {
                // Canvas needs a mutable bitmap, so the blur algorithm must return one; otherwise
                // this throws and the failure is just printed.
                drawRect(
                    0f, 0f, width.toFloat(), height.toFloat(),
                    Paint().apply { color = Color.parseColor("#636B8C"); alpha = 128 }
                )
            }

            animation.haveBlur = true

            withContext(Dispatchers.Main) {

                applyBlurredBitmap(imageView, blurred)

            }

        }.onFailure { it.printStackTrace() }

    }

}

// Shows the blurred bitmap in the view (on the main thread, see blur()).
private fun applyBlurredBitmap(imageView: ImageView, bitmap: Bitmap) = imageView.setImageBitmap(bitmap)
