package app.maintenance

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.io.File

/**
 * Image loading for the binding classes and list rows (Glide). A corner dimen, placeholder or
 * error id of 0 means none.
 */
object ImageBindingAdapter {

    @JvmStatic
    @JvmOverloads
    fun loadImage(imageView: ImageView, url: String?, loadingImg: Int = 0, cornerDimen: Int = 0, errorImg: Int = 0) {
        var request = Glide.with(imageView).load(url)
        if (loadingImg != 0) request = request.placeholder(loadingImg)
        if (errorImg != 0) request = request.error(errorImg)
        into(request, imageView, cornerDimen)
    }

    @JvmStatic
    fun loadUrl(imageView: ImageView, url: String?, loadingImg: Int, cornerDimen: Int, errorImg: Int) =
        loadImage(imageView, url, loadingImg, cornerDimen, errorImg)

    @JvmStatic
    fun loadImage(imageView: ImageView, file: File) {
        Glide.with(imageView).load(file).into(imageView)
    }

    @JvmStatic
    fun loadIcon(imageView: ImageView, path: String?, cornerDimen: Int) =
        into(Glide.with(imageView).load(path), imageView, cornerDimen)

    @JvmStatic
    fun loadImage(imageView: ImageView, drawable: Drawable?, cornerDimen: Int) =
        into(Glide.with(imageView).load(drawable), imageView, cornerDimen)

    @JvmStatic
    fun bindImage(imageView: ImageView, drawable: Drawable?, cornerDimen: Int) = loadImage(imageView, drawable, cornerDimen)

    @JvmStatic
    fun loadDrawable(imageView: ImageView, drawable: Drawable?, cornerDimen: Int) = loadImage(imageView, drawable, cornerDimen)

    @JvmStatic
    fun setImage(imageView: ImageView, resId: Int, cornerDimen: Int) =
        into(Glide.with(imageView).load(resId), imageView, cornerDimen)

    /** Sets the image and its tint colour (ImageTintTask). */
    @JvmStatic
    fun tintImage(imageRes: Int, tintRes: Int, imageView: AppCompatImageView) = ImageTintTask(imageRes, tintRes, imageView).run()

    @JvmStatic
    fun loadImage(imageRes: Int, tintRes: Int, imageView: AppCompatImageView) = tintImage(imageRes, tintRes, imageView)

    private fun into(request: RequestBuilder<Drawable>, imageView: ImageView, cornerDimen: Int) {
        val rounded = if (cornerDimen != 0) request.transform(RoundedCorners(imageView.resources.getDimensionPixelSize(cornerDimen))) else request
        rounded.into(imageView)
    }
}
