/*
 * Feeds the screensaver banner with full-screen images: each page is an ImageView built in code
 * and filled by Glide on bind from the entry string.
 */
package screensaver

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter

/**
 * Screensaver pages: each entry is an image URL or a local file path, shown full screen.
 */
class ScreensaverBannerAdapter(urls: List<String>) : BannerAdapter<String, ScreensaverBannerAdapter.ImageHolder>(urls) {

    class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        /**
         * CENTER_CROP fills the whole screen, cutting off edges rather than leaving bars when the
         * aspect ratios differ.
         */
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder, data: String, position: Int, size: Int) {
        // Unlike the picture viewer's pages, the string goes to Glide unwrapped, so a URL and a
        // file path both load.
        Glide.with(holder.imageView).load(data).into(holder.imageView)
    }
}
