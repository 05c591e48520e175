/*
 * Application subclass that sets up the process-wide services. attachBaseContext stores the
 * instance and initializes MMKV. onCreate then initializes the startup helpers and the dialog
 * registry, loads the domain list in the main process only, and sets up networking for Glide and
 * the APK downloader. Both networking paths use DomainMan's domain handling and the proxy from
 * ProxyProvider. Every getResources call is also passed through AppStartup.adjustResources, and
 * the image cache is cleared when the UI goes hidden.
 */
package com.tv.base.ui

import app.maintenance.AppStartup
import app.util.ImageLoader

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Resources
import android.util.Log

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream
import com.tencent.mmkv.MMKV
import com.tv.base.data.DomainMan

import java.io.IOException
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL

import okhttp3.OkHttpClient

import download.ApkDownloader
import download.ConnectionCreator
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory as OkHttpLoaderFactory
import registry.DialogRegistry
import network.ProxyProvider
import network.ConnectionFactory

open class BaseApplication : Application() {
    /**
     * Subclasses may override this to supply extra API headers; the base class returns null.
     */
    open fun extraApiHeader(): Map<String, String>? = null

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        // attachBaseContext runs before onCreate, so instance is set before any code in onCreate
        // can read it.
        instance = this

        try { // kv初始化
            MMKV.initialize(this)
        } catch (e: Throwable) {
            // A failed MMKV initialization only logs a warning, and startup continues.
            Log.w(null, "kv init", null)
        }
    }

    override fun getResources(): Resources {
        val resource = super.getResources()
        // getResources is called often, so errors from adjustResources are swallowed and the
        // resources are returned unadjusted.
        try {
            AppStartup.adjustResources(resource)
        } catch (ignored: Throwable) {
        }
        return resource
    }

    override fun onCreate() {
        super.onCreate()

        AppStartup.initialize(this)

        DialogRegistry.initialize(this)

        // Other processes skip the domain list and so never call initDomainList.
        if (AppStartup.isMainProcess(this)) {
            DomainMan.initDomainList(this)
        }

        // Glide loads images through an OkHttp client that carries DomainMan's interceptor and the
        // current proxy. If building that client throws, Glide falls back to a default OkHttp
        // loader without either.
        AppStartup.registerGlideComponents { context: Context, glide: Glide, registry: Registry ->
            try {
                val builder: OkHttpClient.Builder = OkHttpClient.Builder()
                builder.addInterceptor(DomainMan.dynamicDomainInterceptor)
                builder.proxy(ProxyProvider.getProxy())

                val client: OkHttpClient = builder.build()

                registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpLoaderFactory(client))
            } catch (e: Throwable) {
                registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpLoaderFactory()) // 默认的http请求实现
            }
        }

        ApkDownloader.getInstance().setConnectionCreator(object : ConnectionCreator {
            val factory: ConnectionFactory

            init {
                factory = ConnectionFactory(this@BaseApplication)
            }

            @Throws(IOException::class)
            override fun createConnection(url: String): HttpURLConnection {
                var connection: HttpURLConnection?
                val recheckedUrl: String // 域名检测
                // The URL is passed through DomainMan.recheckUrl before a connection is opened, so
                // downloads go to the host that DomainMan returns.
                recheckedUrl = DomainMan.recheckUrl(url)
                val proxy: Proxy? = ProxyProvider.getProxy()
                // A null proxy opens a direct connection; otherwise the connection goes through
                // the given proxy.
                if (proxy == null) {
                    connection = URL(recheckedUrl).openConnection() as HttpURLConnection
                } else {
                    connection = URL(recheckedUrl).openConnection(proxy) as HttpURLConnection
                }

                return connection
            }
        })
    }

    /**
     * 低内存时执行。
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

        // Only TRIM_MEMORY_UI_HIDDEN clears the image cache; other levels do nothing beyond the
        // default handling.
        when (level) {
            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> ImageLoader.clearCache(this)
        }
    }

    companion object {
        const val isDebugMode = false

        var isBlockProxy = true

        var testBlur = 25

        /**
         * Reading this before attachBaseContext has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: BaseApplication
            private set
    }
}
