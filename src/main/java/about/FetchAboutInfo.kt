package about

import ansh0.ehgo4.ex1k8.data.network.AppNetwork
import ansh0.ehgo4.ex1k8.set.fragment.about.AboutInfo
import com.google.gson.Gson

internal class FetchAboutInfo(
    private val owner: AboutViewModel
) {
    /**
     * Always returns true, so callers can't tell fetched data from the defaults.
     */
    suspend operator fun invoke(): Boolean {
        // A thrown request error becomes null and takes the same fallback path as a missing body.
        val data = runCatching {
            AppNetwork.fetchAboutInfo().data
        }.getOrNull()
        // Built-in defaults are used when the request fails or returns no data.
        val payload = data ?: Gson().fromJson(
            """
                {
                    "introduction": "晴空桌面，专为TV大屏设计的第三方智能电视桌面，旨在打破现有电视说明体验，给用户带来简单、自由、纯净的操作和使用体验。桌面提供精致的UI主题、应用自定义编辑、文件管理、天气、投屏等一系列贴心功能，让智能电视简单好用，我们将持续迭代，不断更新产品体验。",
                    "leftTopText": "扫码关注微信公众号",
                    "leftBottomText": "了解更多",
                    "leftPicUrl": "http://cdn.tvlauncher.example/newTvhome/image/dbe7126d67361c3e55ea97cfb23ed771.jpg",
                    "rightTopText": "扫码关注",
                    "rightBottomText": "咨询更多的详情",
                    "rightPicUrl": "http://cdn.tvlauncher.example/newTvhome/image/dbe7126d67361c3e55ea97cfb23ed771.jpg"
                }
            """.trimIndent(),
            AboutInfo::class.java
        )
        // Exactly one value is posted per call, either remote or default.
        owner.aboutItemFlow.value = payload
        return true
    }
}
