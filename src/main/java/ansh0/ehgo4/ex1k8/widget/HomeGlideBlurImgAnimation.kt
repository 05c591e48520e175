/*
 * Shows a home background in a normal ImageView and a blurred copy of it in a second ImageView, on
 * top of BlurImgAnimation. normalImage picks the source from MainApplication.cacheFlow. An empty
 * value falls back to restoreNormalImage, which uses a HomeInfo colour, a remote image or a
 * default background. "default" uses the launch drawable, an "http" prefix loads remotely, and any
 * other value is loaded as a local file through Glide. Each successful load ends in blurImage,
 * which blurs a copy of the loaded bitmap on Dispatchers.Default and sets the result and haveBlur
 * back on the main thread.
 */
package ansh0.ehgo4.ex1k8.widget

import kotlinx.coroutines.SupervisorJob
import app.maintenance.ImageLoadListener
import app.maintenance.ViewAutoDisposeInterceptor

import app.util.ImageLoader

import app.core.AppHelper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.annotation.ColorInt

import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.ui.home.HomeInfo

import com.bumptech.glide.Glide
import com.hx.bluramination.BlurImgAnimation
import ansh0.ehgo4.ex1k8.R

import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.RenderEffectBlur as RenderEffectBlurAlgorithm
import eightbitlab.com.blurview.RenderScriptBlur as RenderScriptBlurAlgorithm

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okio.u_2

class HomeGlideBlurImgAnimation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BlurImgAnimation<ImageView, HomeInfo>(context, attrs, defStyleAttr) {

    /**
     * Created on the first blur, so the algorithm is built once per view and reused for every
     * later blur.
     */
    val blurAlgorithm: BlurAlgorithm by lazy {
        provide(context)
    }

    companion object {
        @JvmStatic
        fun provide(context: Context): BlurAlgorithm =
            if (Build.VERSION.SDK_INT >= 31) RenderEffectBlurAlgorithm() else RenderScriptBlurAlgorithm(context)
    }

    /**
     * The source is whatever normalView currently shows, and only a BitmapDrawable can be blurred;
     * any other drawable, or none, clears the blur view instead.
     */
    override fun blurImage(
        context: Context,
        blurView: ImageView?,
        normalView: ImageView?,
        blurRadius: Int
    ) {
        if (blurView == null) return
        // Cancels the previous blur before starting another, so a pending older result does not
        // reach the main-thread step after a newer request.
        blurJob?.cancel()
        (normalView?.drawable as? BitmapDrawable)?.bitmap?.let { bitmap ->
            // 视图级协程作用域，缓存在 tag 中
            var scope = getTag(R.id.autodispose_view_tag) as? CoroutineScope
            // One scope per view, kept in the view tag and reused on later calls; the
            // SupervisorJob keeps one failed blur from cancelling the scope for the next.
            if (scope == null) {
                scope = CoroutineScope(Dispatchers.Main + SupervisorJob() + ViewAutoDisposeInterceptor(this))
                setTag(R.id.autodispose_view_tag, scope)
            }
            // The copy is always ARGB_8888, whatever config the displayed bitmap has.
            val source = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            blurJob = scope.launch(Dispatchers.Default) {
                // 在可变副本上模糊，避免改动原图
                val blurred = blurAlgorithm.blur(source, blurRadius.toFloat())
                withContext(Dispatchers.Main) {
                    blurView.setImageBitmap(blurred)
                    haveBlur = true
                }
            }
            // Returning here skips the clearing branch below, which only runs when no bitmap was
            // found.
            return
        }
        // Marks the view as unblurred so callers reading haveBlur do not assume a blurred image is
        // shown.
        haveBlur = false
        blurView.setImageBitmap(null)
    }

    override fun getImageView(context: Context): ImageView {
        return LayoutInflater.from(context).inflate(R.layout.view_imageview, null) as ImageView
    }

    override fun showBlueView(): Boolean {
        return false
    }

    override fun normalImage(context: Context, normalImg: ImageView?, data: HomeInfo?) {
        if (normalImg == null) return
        // The value is read as a nullable String path; null and "" both take the fallback branch.
        val path = MainApplication.cacheFlow.value as String?
        if (path.isNullOrEmpty()) {
            restoreNormalImage(context, normalImg, data)
            return
        }
        if ("default" == path) {
            normalImg.setImageResource(R.drawable.launch)
            // This blurs the class's own normalView; if the launch drawable is not a
            // BitmapDrawable, blurImage just clears the blur view.
            blurImage(this.context, blurView, normalView, blueRadius)
            return
        }
        if (path.startsWith("http")) {
            ImageLoader.displayRemoteImage(normalImg.context, path, normalImg) { success ->
                if (success) blurImage(context, blurView, normalImg, blueRadius) else restoreNormalImage(context, normalImg, data)
            }
        } else {
            // Any other non-empty value is treated as a local file path; a missing file falls back
            // to the HomeInfo background.
            val localFile = File(path)
            if (!localFile.exists()) {
                restoreNormalImage(context, normalImg, data)
                return
            }
            // Posting defers the check to a later main-thread message, so blurImage reads the
            // drawable after the load result has been handed back.
            val onLoaded: (Boolean) -> Unit = { success ->
                normalImg.post { if (success) blurImage(context, blurView, normalImg, blueRadius) else restoreNormalImage(context, normalImg, data) }
            }
            try {
                // asBitmap makes the ImageView receive a BitmapDrawable, which is the only
                // drawable blurImage can blur.
                Glide.with(normalImg.context).asBitmap().load(localFile).apply(ImageLoader.resourceCacheOptions)
                    .listener(ImageLoadListener(2, onLoaded)).into(normalImg)
            } catch (e: Throwable) {
                // A thrown exception is only logged, and no fallback background is applied in that
                // case.
                Log.w("ImageLoader", "displayLocalImage", e)
            }
        }

    }

    /**
     * Order of fallbacks: no data gives the default background, bgType 2 gives a solid colour, and
     * anything else tries the bgImg URL.
     */
    fun restoreNormalImage(context: Context, normalImg: ImageView?, data: HomeInfo?) {
        if (normalImg == null) return
        if (data == null) {
            setDefaultBg(normalImg)
            return
        }
        if (data.bgType == 2) {
            try {
                val bgColor = data.bgColor
                // A null bgColor or an unparsable string such as "red1" throws here and lands in
                // the catch; a value like "#FF3366" parses.
                val bgColorInt = Color.parseColor(bgColor!!)
                // The bitmap is cleared so the solid background colour is visible; no blur is
                // started in this branch.
                normalImg.setImageBitmap(null)
                normalImg.setBackgroundColor(bgColorInt)
            } catch (e: Throwable) {
                //默认背景
                setDefaultBg(normalImg)
            }
        } else {
            val bgImg = data.bgImg
            if (bgImg.isNullOrEmpty()) {
                //默认背景
                setDefaultBg(normalImg)
            } else {
                // A successful remote load is blurred; a failed one falls back to the default
                // background.
                ImageLoader.displayRemoteImage(normalImg.context, data.bgImg, normalImg) { success ->
                    if (success) blurImage(normalImg.context, blurView, normalImg, blueRadius) else setDefaultBg(normalImg)
                }
            }
        }
    }

    /**
     * Clears the image, then shows the launch drawable or a fixed colour background depending on
     * the current app mode. No blur is started here.
     */
    fun setDefaultBg(normalImg: ImageView) {
        normalImg.setImageBitmap(null)
        if (u_2.hasOwnClockHeader(AppHelper.appState.mode)) {
            normalImg.setImageResource(R.drawable.launch)
        } else
            normalImg.setBackgroundResource(R.color.color_A8000000)
    }

    /**
     * Set to true only on the main thread after a blurred bitmap is shown, and reset to false when
     * there was no bitmap to blur.
     */
    var haveBlur = false

    private var blurJob: Job? = null

    /**
     * Returns a new bitmap and leaves the original unchanged: the original is drawn first, then a
     * rectangle covering the whole canvas is filled with the overlay colour.
     */
    fun addOverlay(originalBitmap: Bitmap, @ColorInt overlayColor: Int): Bitmap {
        val width = originalBitmap.width
        val height = originalBitmap.height
        val config: Bitmap.Config? = originalBitmap.config
        val newBitmap = Bitmap.createBitmap(width, height, config!!)

        val canvas = Canvas(newBitmap)
        canvas.drawBitmap(originalBitmap, 0f, 0f, null)

        val paint = Paint()
        paint.color = overlayColor
        // This replaces the colour's own alpha, so 0xFF000000 and 0x20000000 are both drawn as
        // black at alpha 128, about half opacity.
        paint.alpha = 128 // 设置遮罩透明度

        val rect = android.graphics.Rect(0, 0, canvas.width, canvas.height) // 遮罩覆盖的区域
        canvas.drawRect(rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat(), paint)

        return newBitmap
    }
}
