/*
 * Reports a Glide load's outcome: with kind 2 the target is called with false on failure and true
 * on success, and other kinds do nothing.
 */
package app.maintenance

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Glide listener; kind 2 tells target, a (Boolean) -> Unit, whether the image loaded. */
class ImageLoadListener<R>(private val kind: Int, private val target: Any?) : RequestListener<R> {
    override fun onLoadFailed(e: GlideException?, model: Any?, t: Target<R>, isFirstResource: Boolean): Boolean {
        if (kind == 2) (target as (Boolean) -> Unit).invoke(false)
        // Returning false in both callbacks lets Glide go on to put the error or loaded image into
        // its target.
        return false
    }

    override fun onResourceReady(resource: R & Any, model: Any, t: Target<R>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        if (kind == 2) (target as (Boolean) -> Unit).invoke(true)
        return false
    }
}
