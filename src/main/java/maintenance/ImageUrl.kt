package maintenance

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads the picture at url into this view. */
fun ImageView.setImageUrl(url: String?) {
    Glide.with(this).load(url).into(this)
}
