package ansh0.ehgo4.ex1k8.search.model

import com.tv.base.data.PageInfo

// 搜索请求参数类
data class SearchBody(
    var page: PageInfo? = null,
    var words: String? = null,
    var name: String? = null
)
