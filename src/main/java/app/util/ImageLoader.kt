package app.util

import android.content.Context
import android.util.Log
import android.widget.ImageView

import com.tv.base.ui.BaseApplication

object ImageLoader {

    val sourceCacheOptions: c1.f_2 = c1.f_2().f(N0.m_2.b) as c1.f_2
    val resourceCacheOptions: c1.f_2 = c1.f_2().f(N0.m_2.c) as c1.f_2

    fun clearCache(application: BaseApplication?) {
        val glide = com.bumptech.glide.c_2.b(application)
        g1.o_2.a()
        glide.b.e(0L)
        glide.a.q()
        glide.d.a()
    }

    fun displayRemoteImage(
        context: Context?,
        url: String,
        view: ImageView,
        callback: ImageLoadListener?
    ) {
        try {
            val requestManager = com.bumptech.glide.c_2.c(context).f(context) as H0.c_2
            val trackTarget = requestManager.m()
            val trackRequest = trackTarget.N(url)
            val requestOptions = trackRequest.Q(resourceCacheOptions)
            // The request uses resourceCacheOptions, not sourceCacheOptions. Errors while building
            // it are only logged, and callback is not told about them.
            requestOptions.P(ImageRequestListener(callback)).F(view)
        } catch (e: Throwable) {
            Log.w("ImageLoader", "displayRemoteImage", e)
        }
    }
}
