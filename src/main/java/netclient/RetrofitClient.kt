package netclient

import com.tv.base.data.DomainMan
import com.tv.base.data.HttpHeader
import com.tv.base.ui.BaseApplication
import network.CacheInterceptor
import network.ProxyProvider
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

/**
 * The one Retrofit instance behind AppNetwork: Gson over OkHttp, with the common headers, the
 * dynamic domain rewrite, the tag-driven cache policy and an on-disk HTTP cache.
 */
object RetrofitClient {

    /**
     * Where the API is served. Read once, when the first request builds [retrofit]; a test or the
     * start host sets it beforehand to point the app at another server (e.g. a loopback stand-in).
     */
    @JvmStatic
    var baseUrl: String = "http://api.service.example/"

    private const val CACHE_SIZE = 10L * 1024 * 1024

    val retrofit: Lazy<Retrofit> = lazy {
        val app = BaseApplication.instance
        val client = OkHttpClient.Builder()
            .addInterceptor(Interceptor { chain ->
                val builder = chain.request().newBuilder()
                HttpHeader.getCommonHeaders(app).forEach { (k, v) -> builder.header(k, v) }
                app.extraApiHeader()?.forEach { (k, v) -> builder.header(k, v) }
                chain.proceed(builder.build())
            })
            .addInterceptor(DomainMan.dynamicDomainInterceptor)
            .addInterceptor(CacheInterceptor())
            .cache(Cache(File(app.cacheDir, "http"), CACHE_SIZE))
            .proxy(ProxyProvider.getProxy())
            .build()
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
