package app.maintenance

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.io.File

/**
 * The image binding adapters of the layouts: Glide loads of drawables, urls, files and resources,
 * with the corner radius given as a dimen resource (0 for square corners).
 */
object ImageBindingAdapter {

    private fun <T> RequestBuilder<T>.corners(view: ImageView, cornerDimen: Int): RequestBuilder<T> {
        val radius = if (cornerDimen == 0) 0 else view.resources.getDimensionPixelSize(cornerDimen)
        return if (radius > 0) transform(RoundedCorners(radius)) else this
    }

    @JvmStatic
    fun loadImage(view: ImageView, drawable: Drawable?, cornerDimen: Int) {
        Glide.with(view).load(drawable).corners(view, cornerDimen).into(view)
    }

    @JvmStatic
    fun bindImage(view: ImageView, drawable: Drawable?, cornerDimen: Int) = loadImage(view, drawable, cornerDimen)

    @JvmStatic
    fun loadDrawable(view: ImageView, drawable: Drawable?, cornerDimen: Int) = loadImage(view, drawable, cornerDimen)

    /** The local drawable when there is one, else the image url; corners from the dimen. */
    @JvmStatic
    fun loadImage(view: ImageView, drawable: Drawable?, url: String?, cornerDimen: Int) {
        if (drawable != null) loadImage(view, drawable, cornerDimen) else loadIcon(view, url, cornerDimen)
    }

    /** An image url shown with the loading image until it arrives. */
    @JvmStatic
    @JvmOverloads
    fun loadImage(view: ImageView, url: String?, loadingImg: Int = 0) {
        loadImage(view, url, loadingImg, 0, 0)
    }

    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Int, cornerDimen: Int, error: Int) {
        var request = Glide.with(view).load(url).corners(view, cornerDimen)
        if (placeholder != 0) request = request.placeholder(placeholder)
        if (error != 0) request = request.error(error)
        request.into(view)
    }

    /** The bindings' url load; the last argument is the compiled default-argument mask, not an image. */
    @JvmStatic
    fun loadUrl(view: ImageView, url: String?, placeholder: Int, cornerDimen: Int, defaultsMask: Int) =
        loadImage(view, url, placeholder, cornerDimen, 0)

    @JvmStatic
    fun loadImage(view: ImageView, file: File) {
        Glide.with(view).load(file).into(view)
    }

    @JvmStatic
    fun loadIcon(view: ImageView, path: String?, cornerDimen: Int) {
        Glide.with(view).load(path).corners(view, cornerDimen).into(view)
    }

    /** A resource image; 0 clears the view. */
    @JvmStatic
    fun setImage(view: ImageView, resId: Int, cornerDimen: Int) {
        if (resId == 0) view.setImageDrawable(null) else Glide.with(view).load(resId).corners(view, cornerDimen).into(view)
    }

    /** A drawable resource id given as a number, as the quick menu's icons are. */
    @JvmStatic
    fun loadResource(view: ImageView, resId: Int, cornerDimen: Int) = setImage(view, resId, cornerDimen)

    /** The image resource tinted with the colour resource; a non-positive id leaves the image or clears the tint. */
    @JvmStatic
    fun tintImage(imageRes: Int, tintRes: Int, view: AppCompatImageView) {
        if (imageRes > 0) view.setImageResource(imageRes)
        ImageViewCompat.setImageTintList(view, if (tintRes > 0) ContextCompat.getColorStateList(view.context, tintRes) else null)
    }

    /** The quick menu's form: a tinted resource image. */
    @JvmStatic
    fun loadImage(imageRes: Int, tintRes: Int, view: AppCompatImageView) = tintImage(imageRes, tintRes, view)

    /** The same for a plain ImageView (the file item's icon). */
    @JvmStatic
    fun loadImage(imageRes: Int, tintRes: Int, view: ImageView) {
        if (imageRes > 0) view.setImageResource(imageRes)
        ImageViewCompat.setImageTintList(view, if (tintRes > 0) ContextCompat.getColorStateList(view.context, tintRes) else null)
    }
}
