package app.ext

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.maintenance.ImageBindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.io.File

/** The settings rows' image loads (ImageBindingAdapter's), the corner radius given as a dimen resource (0 for none). */
fun ImageView.loadUrl(url: String?, placeholder: Int = 0, radiusRes: Int = 0, error: Int = 0) =
    ImageBindingAdapter.loadImage(this, url, placeholder, radiusRes, error)

fun ImageView.loadRes(resId: Int, radiusRes: Int) = ImageBindingAdapter.setImage(this, resId, radiusRes)

/** A picture file; [error] is shown when it cannot be read. */
fun ImageView.loadFile(file: File, radiusRes: Int, error: Int = 0) {
    var request = Glide.with(this).load(file)
    if (radiusRes != 0) request = request.transform(RoundedCorners(resources.getDimensionPixelSize(radiusRes)))
    if (error != 0) request = request.error(error)
    request.into(this)
}

fun setTintedIcon(imageRes: Int, tintRes: Int, view: AppCompatImageView) = ImageBindingAdapter.tintImage(imageRes, tintRes, view)
