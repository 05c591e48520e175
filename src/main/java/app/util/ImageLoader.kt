/*
 * Thin wrappers over Glide: one clears the memory cache, the other loads a remote image into an
 * ImageView and reports success or failure through an optional callback. Both request option sets
 * are built once and shared, and displayRemoteImage uses the resource-caching one.
 */
package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import com.tv.base.ui.BaseApplication

object ImageLoader {

    /**
     * DATA keeps the fetched source bytes on disk; RESOURCE, below, keeps the decoded and
     * transformed result.
     */
    val sourceCacheOptions: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
    val resourceCacheOptions: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)

    fun clearCache(application: BaseApplication?) {
        // Only the memory cache is cleared, and Glide requires this call on the main thread; a
        // null application throws.
        Glide.get(application!!).clearMemory()
    }

    fun displayRemoteImage(
        context: Context?,
        url: String,
        view: ImageView,
        callback: ((Boolean) -> Unit)?
    ) {
        try {
            val requestManager = Glide.with(context!!)
            val trackTarget = requestManager.asDrawable()
            val trackRequest = trackTarget.load(url)
            val requestOptions = trackRequest.apply(resourceCacheOptions)
            requestOptions.listener(object : RequestListener<Drawable> {
                // Returning false lets Glide go on with its own error handling for the target.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    callback?.invoke(false)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    // Told once the view shows the image (Glide sets it after this returns).
                    view.post { callback?.invoke(true) }
                    return false
                }
            }).into(view)
        } catch (e: Throwable) {
            // A null context, or a failure while building the request, lands here, and the
            // callback is then not invoked.
            Log.w("ImageLoader", "displayRemoteImage", e)
        }
    }
}
