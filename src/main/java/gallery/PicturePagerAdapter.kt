/*
 * Feeds a banner pager with local picture files: each page is a full-size ImageView built in code,
 * and binding loads the file at that page's path through Glide.
 */
package gallery

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter
import java.io.File

/**
 * Pages of the picture viewer: one full-screen picture per file path.
 */
class PicturePagerAdapter(pictures: List<String>?) :
    BannerAdapter<String, PicturePagerAdapter.PictureHolder>(pictures) {

    class PictureHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): PictureHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        /**
         * FIT_CENTER shows the whole picture scaled to the page, leaving bars where the aspect
         * ratios differ.
         */
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return PictureHolder(imageView)
    }

    override fun onBindView(holder: PictureHolder, data: String, position: Int, size: Int) {
        // The path is wrapped in a File so that Glide reads it from disk.
        Glide.with(holder.imageView).load(File(data)).into(holder.imageView)
    }
}
