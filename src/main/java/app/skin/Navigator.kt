package app.skin

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter

/** The preview banner: one full-size page per photo path; as wallpaper (fill) the photo is cropped to the screen. */
class Navigator(paths: List<String>, private val fill: Boolean) :
    BannerAdapter<String, Navigator.PhotoHolder>(paths) {

    class PhotoHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
        val image = ImageView(parent.context)
        image.layoutParams = ViewGroup.LayoutParams(-1, -1)
        image.scaleType = if (fill) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
        return PhotoHolder(image)
    }

    override fun onBindView(holder: PhotoHolder, data: String, position: Int, size: Int) {
        Glide.with(holder.image).load(data).into(holder.image)
    }
}
